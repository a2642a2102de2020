/*
 * Builds and shows the splash ad view on the main thread, where SplashAdUIController.showAd posts
 * it. It inflates the splash layout into the controller's container and fills it from the
 * controller's ad. It then wires the skip and content clicks, starts the fade-in and timer through
 * showSplash, and reports VIEW and onAdShow. It reads the controller's public fields directly, so
 * showAd must set container, ad and listener first.
 */
package app.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.landing.ResourceUtils;
import core.util.Logger;
import app.error.AdErrorCode;
import app.tracking.event.BannerEvent;

public class ShowAdTask implements Runnable {
    private static final String TAG = "SplashAdUIController";

    public final SplashAdUIController uiController;

    public ShowAdTask(SplashAdUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void run() {
        try {
            // adView is kept on the controller because trackAdEvent reads its recorded view event
            // info for CLICK events.
            uiController.adView = (EventRecordFrameLayout) uiController.inflater.inflate(ResourceUtils.getLayout("mimo_splash_view_ad"), null);
            uiController.container.addView(uiController.adView);

            String path = uiController.ad.localPath;
            // An empty local path is reported as ERROR_3000 and setup stops here, so no timer is
            // scheduled and no VIEW event is sent.
            if (TextUtils.isEmpty(path)) {
                SplashAdUIController.reportLoadFailure(uiController, AdErrorCode.ERROR_3000);
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, ResourceUtils.getDecodeOptions());
            ((ImageView) uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_background"))).setImageBitmap(bitmap);
            ((TextView) uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_tv_adMark"))).setText(uiController.ad.adMark);
            ((TextView) uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_title"))).setText(uiController.ad.title);
            ((TextView) uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_summary"))).setText(uiController.ad.summary);

            // Skip records CLOSE and then calls dismiss, which cancels the pending timer and fades
            // the container out.
            uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_skip")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashAdUIController.trackAdEvent(uiController, BannerEvent.CLOSE);
                    uiController.dismiss();
                }
            });
            // A content click is tracked, handed to the click handler, reported through onAdClick,
            // and then closes the splash.
            uiController.adView.findViewById(ResourceUtils.getId("mimo_splash_custom_area")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashAdUIController.trackAdEvent(uiController, BannerEvent.CLICK);
                    uiController.clickHandler.handleClick(uiController.ad);
                    uiController.notifyAdClicked();
                    uiController.dismiss();
                }
            });
            uiController.showSplash(uiController.container);
            SplashAdUIController.trackAdEvent(uiController, BannerEvent.VIEW);
            uiController.notifyCreateViewSuccess();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "showAd Exception:", e);
            SplashAdUIController.reportLoadFailure(uiController, AdErrorCode.ERROR_3001);
            if (uiController.listener != null) {
                uiController.listener.onAdRenderFailed();
            }
        }
    }
}
