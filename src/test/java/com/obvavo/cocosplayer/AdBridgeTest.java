package com.obvavo.cocosplayer;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.cocosplayer.bridge.BridgeContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ad.view.NativeAdBase;
import ad.view.FloatIconAdBase;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ads.AdType;
import app.ads.BannerAdView;
import app.ads.FloatIconView;
import app.ads.NativeAdView;
import app.banner.attach.ControllerState;
import app.sdk.ads.selection.floaticon.FloatState;

/** The ad calls of the game script on an opened game screen with the shipped config (issues 7, 8, 10, 11). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdBridgeTest extends OpenedGame {
    @Before
    public void otherOperations() {
        // Past the 3 s wait, so bridge calls act at once instead of queueing.
        idle(3000);
    }

    boolean answered(String name, int code) {
        // Looks for the exact script line, e.g. ("onLookedCallBack", 0) matches
        // ly.onLookedCallBack({"code":0,"data":"inters"});
        return out.toString().contains("ly." + name + "({\"code\":" + code + ",\"data\":\"inters\"});");
    }

    /** The kind of the banner in the holder, which has drawn its ad. */
    AdType shownBanner(FrameLayout holder) {
        assertEquals(1, holder.getChildCount());
        BannerAdView banner = (BannerAdView) holder.getChildAt(0);
        // One child means the banner has drawn its ad view.
        assertEquals(1, banner.getChildCount());
        return banner.getAdType();
    }

    @Test
    public void bannerShowsAtTheBottomClosesAndBothKindsShow() {
        FrameLayout holder = ((ControllerState) AdFactoryRegistry.getBannerController().getPool(activity).param).layoutHolder.get();
        Set<AdType> shown = new HashSet<>();
        BridgeContainer.showBannerAd(1);
        idle(1000);
        assertTrue(BridgeContainer.bannerAdIsShow());
        // The holder's bottom at its parent's height puts the banner on the bottom edge.
        assertEquals(((View) holder.getParent()).getHeight(), holder.getBottom());
        shown.add(shownBanner(holder));
        BridgeContainer.closeBannerAd();
        // idle(0) runs only tasks already due and advances no time.
        idle(0);
        assertFalse(BridgeContainer.bannerAdIsShow());
        assertEquals(0, holder.getChildCount());
        // Inside the interval (showBannerIntervalTime 10 s) the call is ignored.
        BridgeContainer.showBannerAd(1);
        idle(0);
        assertFalse(BridgeContainer.bannerAdIsShow());
        // After it (intervals run on the wall clock: the last show time is moved back) a banner shows
        // again, and again while one shows; then the refresh (every 45 s) shows both kinds in turn.
        for (int i = 0; i < 2; i++) {
            // 10 s back is the whole interval.
            AdConfigManager.lastFetchMillis -= 10000;
            BridgeContainer.showBannerAd(1);
            idle(0);
            shown.add(shownBanner(holder));
        }
        // Up to ten refreshes (450 s) for the refresh to bring the kind not yet seen.
        for (int i = 0; i < 10 && shown.size() < 2; i++) {
            idle(45000);
            shown.add(shownBanner(holder));
        }
        assertEquals(Set.of(AdType.BANNER_AD, AdType.NATIVE_BANNER_AD), shown);
    }

    @Test
    public void nativeInterstitialClosedByItsButtonAnswersCode1() {
        int nativeInters = AdType.NATIVE_INTERS_AD.code;
        BridgeContainer.interstitialIsReady(nativeInters);
        idle(0);
        BridgeContainer.showInterstitialAd(nativeInters);
        idle(0);
        // Back does not end it; its close button (shown after 1.5 s) does, with one answer.
        ShadowDialog.getLatestDialog().onBackPressed();
        // The close button shows after 1.5 s.
        idle(1500);
        assertTrue(BridgeContainer.nativeInterstitialAdIsShow());
        ShadowDialog.getLatestDialog().findViewById(R.id.native_inters_close).performClick();
        idle(0);
        assertFalse(BridgeContainer.nativeInterstitialAdIsShow());
        // split with limit -1 gives one piece more than there are matches, so 2 pieces means
        // exactly one code-1 answer.
        assertEquals(2, out.toString().split("ly.onLookedCallBack\\(\\{\"code\":1,", -1).length);
    }

    @Test
    public void interstitialWithNothingLoadedAnswersCode0AndLoads() {
        // 7 is no AdType code (NATIVE_INTERS_AD is 600), so any loaded interstitial would do.
        BridgeContainer.showInterstitialAd(7);
        idle(0);
        // Code 0 for the failed show, then code 1 for the load started in its place.
        assertTrue(answered("onLookedCallBack", 0) && answered("onInitCallBack", 1));
        // The load started by the failed show has finished by now.
        assertTrue(BridgeContainer.interstitialIsReady(7));
    }

    @Test
    public void nativeShowsAtItsPlaceAndSizeAndCloses() {
        // The first call only loads; the second one shows.
        BridgeContainer.showNativeAd(100, 100, 300, 150);
        idle(0);
        assertFalse(BridgeContainer.nativeAdIsShow());
        NativeAdView ad = AdFactoryRegistry.getNativeAdManager().getPool(activity).ads.keySet().iterator().next();
        assertTrue(ad.isReady());
        BridgeContainer.showNativeAd(100, 100, 300, 150);
        idle(100);
        assertTrue(BridgeContainer.nativeAdIsShow());
        // Per mille of the screen: left of its width, top (+30) of its height, width; height = its width * h / w.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth(), h = activity.getWindowManager().getDefaultDisplay().getHeight();
        View shown = ((NativeAdBase) ad.api).containerHolder.get().getChildAt(0);
        // On a 1080 × 1920 screen, (100, 100, 300, 150) gives left 108, top 249, width 324 and
        // height 162.
        assertEquals(List.of(w / 10, h * 130 / 1000, w * 3 / 10, w * 3 / 10 / 2), List.of(shown.getLeft(), shown.getTop(), shown.getWidth(), shown.getHeight()));
        BridgeContainer.closeNativeAd();
        // 2 s covers the reload 1.5 s after the close.
        idle(2000);
        assertFalse(BridgeContainer.nativeAdIsShow());
        // The pool reloaded after the close, so the same ad is ready again.
        assertTrue(ad.isReady());
        // Inside the interval (showNativeIntervalTime 10 s) the call is ignored.
        BridgeContainer.showNativeAd(100, 100, 300, 150);
        idle(100);
        assertFalse(BridgeContainer.nativeAdIsShow());
        // Each close, by its button or by the call, reloads the pool 1.5 s later, so a native shows
        // after the interval even once its shows (n_e_m_e_s_c 5) are used up.
        for (int i = 0; i < 5; i++) {
            // Moves the last native show back by the whole 10 s interval.
            AdConfigManager.lastCheckMillis -= 10000;
            BridgeContainer.showNativeAd(100, 100, 300, 150);
            idle(100);
            assertTrue(BridgeContainer.nativeAdIsShow());
            // Alternates the close button and closeNativeAd, so both paths reload.
            if (i % 2 == 0) {
                ((NativeAdBase) ad.api).containerHolder.get().findViewById(R.id.native_inters_close).performClick();
            } else {
                BridgeContainer.closeNativeAd();
            }
            idle(2000);
        }
    }

    @Test
    public void floatTimerShowsAFloatIconThatItsCloseButtonHides() {
        FloatState state = (FloatState) AdFactoryRegistry.getFloatController().getPool(activity).param;
        FloatIconView icon = AdFactoryRegistry.getFloatController().getPool(activity).ads.keySet().iterator().next();
        // What the 60-second timer runs.
        state.timerTask.run();
        idle(1000);
        assertTrue(icon.isShow());
        View view = ((FloatIconAdBase) icon.api).containerHolder.get();
        // The icon is added to the activity's content layout.
        assertSame(AdFactoryRegistry.getRegistry().getContentLayout(activity), view.getParent());
        view.findViewById(R.id.self_render_float_ad_close).performClick();
        // The close hides it at once, with no idle needed.
        assertFalse(icon.isShow());
        // The close does not stop the timer; its next run shows the icon again.
        state.timerTask.run();
        idle(1000);
        assertTrue(icon.isShow());
    }
}
