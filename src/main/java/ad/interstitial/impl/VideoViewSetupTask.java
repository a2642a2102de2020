/*
 * Binds a video ad on the main thread. It finds the image layout and video view in the inflated
 * root, gives the video view the ad data, puts the host activity into full screen if it is not
 * already, and installs playback callbacks. The callbacks keep the controller's videoPlaying flag
 * in step with playback, forward each event to the interaction listener, and route the video's
 * close and click to the controller's shared handlers. The dialog's player holder, when present,
 * gets a new VideoController here and loses it when the video ends.
 */
package ad.interstitial.impl;

import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import app.landing.ResourceUtils;
import video.ui.VideoController;

public class VideoViewSetupTask implements Runnable {

    public final InterstitialUIController uiController;

    public VideoViewSetupTask(InterstitialUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void run() {
        uiController.imageLayout = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_ad_image_layout"));
        // Stored on the controller so the lifecycle watcher and destroy can reach it.
        uiController.videoView = uiController.rootView.findViewById(
                ResourceUtils.getIdByName("mimo_interstitial_videoview"));

        uiController.videoView.setAdInfo(uiController.adData);

        // Tests the FLAG_FULLSCREEN bit of the window's current flags: for example, flags of 0x400
        // masked with 0x400 give 0x400, which means the window is already full screen.
        boolean fullscreen = (uiController.activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (!fullscreen) {
            // not full screen, add full screen flag
            uiController.fullScreenApplied = true;
            uiController.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        uiController.videoView.setInterstitialMediaController(
                new InterstitialVideoView.a() {
                    @Override
                    public void onVideoEnd() {
                        // End clears the flag as a pause does, so a later activity resume calls
                        // into the video view again.
                        uiController.videoPlaying = false;
                        if (uiController.dialog.playerHolder != null) {
                            // Releasing the holder's controller here pairs with the one installed
                            // at the end of run.
                            uiController.dialog.playerHolder.controller = null;
                        }
                        if (uiController.adListener != null) {
                            uiController.adListener.onVideoEnd();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        uiController.videoPlaying = false;
                        if (uiController.adListener != null) {
                            uiController.adListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        uiController.videoPlaying = true;
                        if (uiController.adListener != null) {
                            uiController.adListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        // Start and resume set the flag the lifecycle watcher checks before it
                        // acts on an activity pause.
                        uiController.videoPlaying = true;
                        if (uiController.adListener != null) {
                            uiController.adListener.onVideoStart();
                        }
                    }

                    // closes the ad
                    @Override
                    public void a() {
                        InterstitialUIController.closeAd(uiController);
                    }

                    @Override
                    public void onAdClick() {
                        InterstitialUIController.handleAdClick(uiController);
                    }
                }
        );
        if (uiController.dialog.playerHolder != null) {
            // Installed after the callbacks are set; onVideoEnd sets it back to null.
            uiController.dialog.playerHolder.controller = new VideoController();
        }
    }

}
