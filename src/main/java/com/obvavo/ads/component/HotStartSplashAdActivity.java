package com.obvavo.ads.component;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import ad.listener.SplashEventListener;
import app.ad.core.AdError;
import app.ad.core.AdFlagHolder;
import app.ad.core.model.AdItem;
import app.ad.splash.SplashFinishTask;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.SplashAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * In-game (hot-start) splash: shows the pending item's splash ad over the game and finishes on
 * close, error or when no ad shows within the timeout. Started by GameV2Activity.showHotStartSplash.
 */
public class HotStartSplashAdActivity extends Activity implements SplashEventListener {
    /**
     * 5000 ms serves both as the ad request timeout and as the delay of the fallback finish; the
     * int cast keeps the value.
     */
    public static final long AD_TIME_OUT = 5000;

    /**
     * Set only when onCreate has an item, and cleared in onDestroy. Being atomic, it can be read
     * from other threads.
     */
    public static final AtomicBoolean isShowing = new AtomicBoolean(false);
    /**
     * The one skip flag: set, the next return to the game shows no splash.
     */
    public static final AdFlagHolder skipState = new AdFlagHolder();
    public static final PendingAd pendingAd = new PendingAd();
    /**
     * When a hot-start splash last showed; the game keeps the configured interval from it.
     */
    public static long lastShowMillis;

    public final Optional<SplashAdView> adHolder = new Optional<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SplashFinishTask finishTask = new SplashFinishTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pendingAd is static, and the item is read here but not cleared.
        AdItem item = pendingAd.item;
        if (item == null) {
            finish();
            return;
        }
        // Set only after an item is known, so a start without an item never counts as a showing
        // splash.
        isShowing.set(true);
        ExtraBundle extras = ExtraBundle.create()
                .put("ad_placement_id", item.getItemId())
                .put("adType", AdType.fromLabel(item.getAdType(), null))
                .put("adStyle", AdStyle.fromCode(item.getAdStyle(), AdStyle.MULTI_STYLE))
                .put("ad_time_out_key", (int) AD_TIME_OUT);
        SplashAdView ad = new SplashAdView(this, extras);
        // The listener is attached before loadAd, so the load's callbacks reach this activity.
        ad.api.getAdApi().withListener(this).build();
        adHolder.value = ad;
        ad.loadAd();
        // Without an ad shown in time the game comes back.
        handler.postDelayed(finishTask, AD_TIME_OUT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed while the splash shows.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so the delayed finish does not run after the activity is gone.
        handler.removeCallbacks(finishTask);
        isShowing.set(false);
        if (adHolder.value != null) {
            adHolder.value.destroy();
        }
    }

    // The splash style reports: onAdShow = loaded, onAdClose = clicked, onSplashShown = shown,
    // onSplashEnd = closed or the countdown ended, onAdEvent = error.
    @Override
    public void onAdShow(BaseAd view) {
    }

    @Override
    public void onAdClose(BaseAd view) {
        // A click leaves the game for the ad; coming back shows no other splash.
        skipState.flag.set(true);
    }

    @Override
    public void onSplashShown(BaseAd view) {
        lastShowMillis = System.currentTimeMillis();
        // Once the splash shows, the timeout no longer applies; the end comes through onSplashEnd
        // or an error.
        handler.removeCallbacks(finishTask);
    }

    @Override
    public void onSplashEnd(BaseAd view) {
        // Posted rather than run directly, so finishing happens after the ad's callback returns.
        handler.post(finishTask);
    }

    @Override
    public void onAdEvent(BaseAd view, AdError adError) {
        handler.post(finishTask);
    }

    public static class PendingAd {
        public AdItem item;
    }
}
