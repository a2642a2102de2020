/*
 * Checks the ad pools GameV2Activity builds from the config: which ad classes the banner, native,
 * interstitial, reward and float pools hold, that loading readies them and answers the game
 * script, how the maximum show count is read, and that a reward shown inside the interval answers
 * no reward. The 3 s idle in setUp lets the activity's startup work finish before each test.
 */
package com.obvavo.xiaomiAdapter.ad;

import static org.junit.Assert.*;

import android.widget.FrameLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ad.view.FloatAdRandomLayout;
import ad.view.GifBannerAd;
import ad.view.NativeIntersV1Ad;
import ad.view.RandomSideNativeAd;
import ads.inters.listener.InterLoadConsumer;
import com.obvavo.cocosplayer.OpenedGame;
import app.ad.banner.BannerAdapter;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdLoaderFactory;
import app.ad.interstitial.InterstitialAd;
import app.ad.reward.xiaomi.RewardVideoAdapter;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ads.InterstitialAdView;
import app.ads.NativeAdView;
import app.ads.RewardVideoAdView;
import app.ads.core.ExtraBundle;
import app.banner.attach.ControllerState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MiAdLoaderTest extends OpenedGame {
    @Before
    public void otherOperations() {
        idle(3000);
    }

    /**
     * Maps each view to the class of its api field; each wrapper type keeps its own field, so the
     * chain tests the types in turn and casts anything left to FloatIconView.
     */
    private static Set<Class<?>> apis(Iterable<?> views) {
        Set<Class<?>> set = new HashSet<>();
        for (Object v : views) {
            BaseAd api = v instanceof app.ads.BannerAdView ? ((app.ads.BannerAdView) v).api : v instanceof NativeAdView ? ((NativeAdView) v).api
                    : v instanceof InterstitialAdView ? ((InterstitialAdView) v).api : v instanceof RewardVideoAdView ? ((RewardVideoAdView) v).api
                    : ((FloatIconView) v).api;
            // A set of classes: two ads of one class count once, so the asserts compare kinds, not
            // pool sizes.
            set.add(api.getClass());
        }
        return set;
    }

    @Test
    public void gameScreenPoolsLoadTheConfiguredAdsThroughTheirAdapters() {
        assertEquals(new HashSet<>(Arrays.asList(BannerAdapter.class, GifBannerAd.class)),
                apis(AdFactoryRegistry.getBannerController().getPool(activity).ads.keySet()));
        assertEquals(new HashSet<>(Arrays.asList(RandomSideNativeAd.class)),
                apis(AdFactoryRegistry.getNativeAdManager().getPool(activity).ads.keySet()));
        assertEquals(new HashSet<>(Arrays.asList(InterstitialAd.class, NativeIntersV1Ad.class)),
                apis(AdFactoryRegistry.getInterAdManager().getPool(activity).ads.keySet()));
        assertEquals(new HashSet<>(Arrays.asList(RewardVideoAdapter.class)),
                apis(AdFactoryRegistry.getRewardAdManager().getPool(activity).ads.keySet()));
        assertEquals(new HashSet<>(Arrays.asList(FloatAdRandomLayout.class)),
                apis(AdFactoryRegistry.getFloatController().getPool(activity).ads.keySet()));

        // These calls start loading in every pool; the results only arrive during the idle below.
        AdFactoryRegistry.getInterAdManager().loadPendingAds(activity);
        AdFactoryRegistry.getRewardAdManager().loadAllAds(activity);
        activity.loadAds();
        AdFactoryRegistry.getBannerController().showBanner(activity);
        // A config item without placement id is never pooled; loaded on its own it ends in its
        // load error, which tells the game, and the others still load.
        ExtraBundle empty = new ExtraBundle().put("adType", AdType.INTERSTITIAL_AD).put("ad_placement_id", "");
        InterstitialAdView unpooled = new InterstitialAdView(activity, empty);
        // Handed straight to the interstitial pool's load consumer, it takes the same load path as
        // the pooled ads.
        new InterLoadConsumer(AdFactoryRegistry.getInterAdManager().getPool(activity)).accept(unpooled);
        idle(2000);
        // Held until here: its adapter keeps only a weak reference, and nothing else holds it.
        assertFalse(unpooled.isReady());

        // The script received onInitCallBack with code 0 for interstitials, while every pooled
        // interstitial still became ready.
        assertTrue(out.toString().contains("ly.onInitCallBack({\"code\":0,\"data\":\"inters\"});"));
        for (BaseAd ad : AdFactoryRegistry.getInterAdManager().getPool(activity).ads.keySet()) assertTrue(ad.isReady());
        assertTrue(AdFactoryRegistry.getRewardAdManager().hasReadyAd(activity));
        assertTrue(AdFactoryRegistry.getNativeAdManager().hasAds(activity));
        // The first banner loaded is shown at once in the holder, the other stays ready.
        FrameLayout holder = ((ControllerState) AdFactoryRegistry.getBannerController().getPool(activity).param).layoutHolder.get();
        // showBanner put exactly one banner in the holder, and the pool still has another ready.
        assertEquals(1, holder.getChildCount());
        assertTrue(AdFactoryRegistry.getBannerController().hasAds(activity));
    }

    @Test
    public void maxShowCountIsTheAdControlCodeElseTheTypeDefault() {
        AdConfigManager conf = AdConfigManager.getInstance();
        String shipped = conf.prefs.getString("adControl", "");
        // Replaces the stored adControl with a single entry, code b_m_e_s_c with value 2; the
        // finally puts the shipped string back even when an assert fails.
        conf.prefs.putString("adControl", "[{\"code\":\"b_m_e_s_c\",\"value\":\"2\"}]");
        try {
            // The banner count comes from that entry: 2.
            assertEquals(2, AdLoaderFactory.getLoader(activity).readAdMaximumEffectiveShowCount(AdType.BANNER_AD));
            // Types without an entry fall back to their type default: 5 for the float icon, 1 for
            // the reward video.
            assertEquals(5, MiAdLoader.readMioAdMaximumEffectiveShowCount(AdType.NATIVE_FLOAT_AD));
            assertEquals(1, MiAdLoader.readMioAdMaximumEffectiveShowCount(AdType.REWARD_VIDEO_AD));
        } finally {
            conf.prefs.putString("adControl", shipped);
        }
    }

    @Test
    public void rewardShowInsideTheIntervalAnswersNoReward() {
        AdFactoryRegistry.getRewardAdManager().loadAllAds(activity);
        idle(1000);
        // Setting the last load time to now puts the show inside the reward interval.
        AdConfigManager.lastLoadMillis = System.currentTimeMillis();
        AdFactoryRegistry.getRewardAdManager().showReward(activity);
        idle(0);
        // The script is answered with code 0 for "video", and the loaded ad stays ready for a
        // later show.
        assertTrue(out.toString().contains("ly.onLookedCallBack({\"code\":0,\"data\":\"video\"});"));
        assertTrue(AdFactoryRegistry.getRewardAdManager().hasReadyAd(activity));
    }
}
