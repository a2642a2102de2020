package app.ad.reward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ads.reward.listener.RewardAdManager;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.reward.xiaomi.RewardVideoAdapter;
import app.ads.AdType;
import app.ads.RewardVideoAdView;
import app.ads.core.AppConfig;
import app.ads.core.ExtraBundle;
import app.agreement.GameApplication;

/** The mediation reward video through RewardAdManager: watched to the end it rewards, skipped not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdapterTest {
    RewardAdManager manager = AdFactoryRegistry.getRewardAdManager();
    Activity activity;
    RewardVideoAdView view;
    View decor;

    @Before
    public void loadAndShow() {
        GameApplication.application = RuntimeEnvironment.getApplication();
        AppConfig.initConfig(GameApplication.application);
        AdConfigManager.lastLoadMillis = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = activity.getWindow().getDecorView();
        view = new RewardVideoAdView(activity, ExtraBundle.create().put("ad_placement_id", "r-1")
                .put("adType", AdType.REWARD_VIDEO_AD));
        manager.addAd(activity, view, 1);
        manager.loadAllAds(activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(view.api instanceof RewardVideoAdapter);
        assertTrue(manager.hasReadyAd(activity));

        manager.showReward(activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(view.isShow());
        assertNotNull(decor.findViewWithTag(MMAdStandIn.TAG_AD));
    }

    @Test
    public void videoWatchedToTheEndGrantsTheReward() {
        assertFalse(manager.getPool(activity).param.rewardGranted);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMAdStandIn.VIDEO_MILLIS));
        assertTrue(manager.getPool(activity).param.rewardGranted);

        decor.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        assertFalse(view.isShow());
        assertNull(decor.findViewWithTag(MMAdStandIn.TAG_AD));
    }

    @Test
    public void skippedVideoClosesWithoutReward() {
        decor.findViewWithTag(MMAdStandIn.TAG_SKIP).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMAdStandIn.VIDEO_MILLIS));

        assertFalse(view.isShow());
        assertNull(decor.findViewWithTag(MMAdStandIn.TAG_AD));
        assertFalse(manager.getPool(activity).param.rewardGranted);
    }
}
