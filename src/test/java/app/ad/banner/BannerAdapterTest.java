/*
 * Runs a mediation banner through the banner controller under Robolectric. A FrameLayout set as
 * the activity content becomes the pool's layout holder, and the banner is registered with weight
 * 1. After showing and idling the main looper, the test checks the adapter type, the holder as the
 * banner's parent, the tagged ad view and the showing flag. It then clicks the tagged close view
 * and checks that a later load starts loading again.
 */
package app.ad.banner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ad.cache.AdFactoryRegistry;
import app.ads.AdType;
import app.ads.core.ExtraBundle;
import app.banner.attach.BannerController;

/** The mediation banner through BannerController: loads, shows in the holder, closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerAdapterTest {

    @Test
    public void bannerLoadsShowsInItsHolderAndClosesFromItsCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(activity);
        activity.setContentView(holder);
        BannerController controller = AdFactoryRegistry.getBannerController();
        // The holder is set before showBanner because the shown banner is expected to become its
        // direct child.
        controller.getPool(activity).param.layoutHolder.value = holder;
        app.ads.BannerAdView banner = new app.ads.BannerAdView(activity, ExtraBundle.create()
                .put("ad_placement_id", "b-1").put("adType", AdType.BANNER_AD));
        controller.addAd(activity, banner, 1);

        controller.showBanner(activity);
        // The load and the attach both finish within this idle.
        shadowOf(getMainLooper()).idle();

        assertTrue(banner.api instanceof BannerAdapter);
        assertTrue(controller.isBannerShown(activity));
        assertSame(holder, banner.getParent());
        assertNotNull(banner.findViewWithTag(MMAdStandIn.TAG_AD));
        // The adapter's showing flag is set by the show and cleared by the close click.
        assertTrue(((BannerAdapter) banner.api).showing);

        banner.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        assertFalse(controller.isBannerShown(activity));
        assertFalse(((BannerAdapter) banner.api).showing);
        // A load after the close runs on the banner's new SDK instance.
        banner.loadAd();
        assertTrue(((BannerAdapter) banner.api).platformAd.get().isLoading);
    }
}
