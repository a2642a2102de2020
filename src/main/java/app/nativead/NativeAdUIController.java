/*
 * Shared state for one native ad: the loaded ad data, the monitor tracker that reports its events,
 * the click handler that acts on it, and the app's interaction listener. The constructor calls
 * SdkGlobals.checkInit before it reads the application context, and it gives the click handler the
 * same tracker. The click listener and the show tracker both work through this object.
 */
package app.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ad.click.handler.AdClickHandler;
import adsdk.internal.core.runtime.impl.fetch.model.AdData;
import ad.tracking.AdMonitorTracker;
import core.util.Logger;
import core.util.SdkGlobals;
import app.tracking.event.BannerEvent;
import adsdk.internal.core.runtime.impl.view.AdTracker;
import com.miui.zeus.mimo.sdk.NativeAd;

public class NativeAdUIController {
    public AdData adData;
    public AdMonitorTracker<AdData> feedbackStore;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public Handler mainHandler;
    public AdClickHandler<AdData> clickHandler;
    public AdTracker tracker;
    public View adView;

    public final void trackEvent(BannerEvent eventType) {
        Logger.debugJoin("NativeAdUIController", "trackAdEvent ", eventType.name(), ",", eventType.code);
        // Passes whatever adData holds at call time, which stays null until a load succeeds.
        this.feedbackStore.trackWithMonitors(eventType, adData, null);
    }

    public NativeAdUIController() {
        SdkGlobals.checkInit();
        Context context = SdkGlobals.appContext;
        this.feedbackStore = new AdMonitorTracker<>(context, "mimosdk_adfeedback");
        this.clickHandler = new AdClickHandler<>(context, this.feedbackStore);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
