/*
 * Builds and drives a feed ad view. The instance initializer requires the SDK to be initialised
 * and creates a feedback store, a click handler sharing it, and a main-looper handler.
 * createAdView needs ad to be set first: it inflates the layout, binds the ad to the video view,
 * and wires the click and video callbacks. trackAdEvent reports events through the feedback store.
 * release undoes what is registered: the dismiss task, the activity reference and the lifecycle
 * callbacks.
 */
package app.feed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.click.handler.AdClickHandler;
import ad.tracking.AdMonitorTracker;
import app.landing.ResourceUtils;
import app.tracking.event.BannerEvent;
import app.data.AdData;
import app.view.AdTracker;
import core.util.Logger;
import core.util.SdkGlobals;

public class FeedUIController {
    public AdData ad;
    public Activity activity;
    public FeedVideoView videoView;
    public FeedAd.FeedInteractionListener interactionListener;

    public ViewGroup container;
    public AdTracker dismissTask;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public Handler mainHandler;

    public View adView;
    public EventRecordFrameLayout eventLayout;
    public AdClickHandler<AdData> clickHandler;
    public AdMonitorTracker<AdData> feedbackStore;

    public boolean hasShown = false;

    {
        // The initializer runs for every instance before any constructor body, so even the
        // controller FeedAdImpl creates requires prior SDK initialisation.
        SdkGlobals.checkInit();
        feedbackStore = new AdMonitorTracker<AdData>(SdkGlobals.appContext, "mimosdk_adfeedback");
        clickHandler = new AdClickHandler<AdData>(SdkGlobals.appContext, feedbackStore);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void createAdView() {
        Logger.debug("FeedUIController", "createAdView");
        SdkGlobals.checkInit();

        this.adView = LayoutInflater.from(SdkGlobals.appContext).inflate(R.layout.mimo_feed_video, null);
        this.videoView = this.adView.findViewById(ResourceUtils.getViewIdentifier("mimo_feed_video"));
        // ad must already be set. The video view and the click handler below both use it.
        this.videoView.a(this.ad);
        this.eventLayout = this.adView.findViewById(ResourceUtils.getViewIdentifier("mimo_feed_erlayout"));

        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug("FeedUIController", "onAdClicked");
                // On click: the click handler runs first, then the CLICK event is tracked with the
                // recorded view event info, then the listener is told.
                clickHandler.handleClick(ad);
                trackAdEvent(BannerEvent.CLICK);

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });

        this.videoView.setInteractionListener(new FeedVideoView.b_2() {
            @Override
            public void a() {
                // On dismiss: the listener is notified, the container is emptied, CLOSE is tracked
                // and the controller is released, in that order.
                Logger.debug("FeedUIController", "onAdDismiss");
                if (interactionListener != null) {
                    interactionListener.onAdClosed();
                }

                if (container != null) {
                    container.removeAllViews();
                }

                trackAdEvent(BannerEvent.CLOSE);
                release();
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }
        });
    }

    public final void trackAdEvent(BannerEvent event) {
        Logger.debugJoin("FeedUIController", "trackAdEvent ", event.name(), ",", event.code);

        // Only CLICK carries event info from eventLayout, which createAdView must have set. All
        // other events pass null.
        if (event == BannerEvent.CLICK) {
            feedbackStore.trackWithMonitors(event, ad, eventLayout.getViewEventInfo());
        } else {
            feedbackStore.trackWithMonitors(event, ad, null);
        }
    }

    public void release() {
        if (clickHandler != null) {
            clickHandler.destroy();
        }

        if (dismissTask != null) {
            // dismissTask is removed from the main handler, so a pending run of it is dropped.
            mainHandler.removeCallbacks(dismissTask);
        }

        activity = null;

        Application application = SdkGlobals.getApplication();
        // Without an application, release returns early, leaving lifecycleCallbacks registered and
        // non-null.
        if (application == null) {
            Logger.error("FeedUIController", "unRegisterActivityLifecycleCallbacks application == null");
            return;
        }

        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Nulling the field makes a later release skip unregistering.
            lifecycleCallbacks = null;
        }
    }
}
