package app.ad.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ads.inters.listener.InterAdManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ads.core.ExtraBundle;

/** The mediation interstitial through InterAdManager: loads, shows, its close reaches the manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialAdapterTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    InterstitialAdView view(String placementId) {
        return new InterstitialAdView(activity, ExtraBundle.create().put("ad_placement_id", placementId)
                .put("adType", AdType.INTERSTITIAL_AD));
    }

    @Test
    public void interstitialLoadsShowsAndItsCloseReachesTheManagerListener() {
        InterAdManager manager = AdFactoryRegistry.getInterAdManager();
        InterstitialAdView view = view("i-1");
        manager.addAd(activity, view, 1);
        manager.loadPendingAds(activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(view.isReady());

        ((InterstitialAdView) manager.selectAd(manager.getPool(activity).ads, null)).show();
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertTrue(view.isShow());
        assertFalse(view.isReady());
        assertNotNull(decor.findViewWithTag(MMAdStandIn.TAG_AD));

        decor.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        assertFalse(view.isShow());
        assertNull(decor.findViewWithTag(MMAdStandIn.TAG_AD));
        assertTrue(ShadowLog.getLogsForTag("StatsReporter").stream().anyMatch(l -> l.msg.equals("dm_inters")));
    }

    @Test
    public void emptyPlacementIdEndsInTheListenersLoadError() {
        InterstitialAdView view = view("");
        AdError[] error = new AdError[1];
        view.api.getAdApi().withListener(new InterAdManager.InterAdListener(activity) {
            @Override
            public void onAdLoadError(BaseAd ad, AdError adError) {
                error[0] = adError;
            }
        });
        view.loadAd();
        shadowOf(getMainLooper()).idle();

        assertEquals(MMAdStandIn.ERROR_NO_PLACEMENT, error[0].code);
        assertFalse(view.isReady());
        assertFalse(((InterstitialAd) view.api).loading);
    }
}
