package ad.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ad.cache.AdFactoryRegistry;
import app.ads.AdType;
import app.ads.BannerAdView;
import app.ads.core.ExtraBundle;
import app.banner.attach.BannerController;

/** The native banner style: the banner manager loads it and shows the feed data; a click clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeBannerStyleTest {

    @Test
    public void nativeBannerShowsTheFeedDataAndClearsAfterAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerController banners = AdFactoryRegistry.getBannerController();
        FrameLayout holder = new FrameLayout(activity);
        activity.setContentView(holder);
        // The holder must be on the pool's config before showBanner, or the loaded banner has no
        // place to go.
        banners.getPool(activity).param.layoutHolder.value = holder;
        BannerAdView banner = new BannerAdView(activity, ExtraBundle.create().put("ad_placement_id", "nb-1")
                .put("adType", AdType.NATIVE_BANNER_AD));
        // The only ad in the pool, so the shown banner is this one.
        banners.addAd(activity, banner, 1);
        // Nothing is ready: the banners load, and the loaded one is added to the holder.
        banners.showBanner(activity);
        shadowOf(getMainLooper()).idle();

        assertTrue(banner.api instanceof GifBannerAd);
        assertSame(banner, holder.getChildAt(0));
        assertTrue(banners.isBannerShown(activity));
        // The style puts its self-rendered container as the banner's first child.
        SelfRenderAdContainer container = (SelfRenderAdContainer) banner.getChildAt(0);
        assertEquals(MMAdStandIn.title("nb-1"), ((TextView) container.findViewById(R.id.native_inters_title)).getText().toString());
        assertEquals("Open", ((TextView) container.findViewById(R.id.native_inters_cta)).getText().toString());
        // The pulse runs on the gif view, not on the whole container.
        assertSame(container.findViewById(R.id.native_banner_gif), ((GifBannerAd) banner.api).pulseAnimator.getTarget());

        // A click reaches the banner listener's click hook ("c_Banner") and uses the
        // data up; a second later the banner is cleared and removed from the holder.
        container.findViewById(R.id.native_inters_cta).performClick();
        // The click hook is seen only in the log, as message "c_Banner" under tag "StatsReporter".
        assertTrue(ShadowLog.getLogsForTag("StatsReporter").stream().anyMatch(e -> e.msg.equals("c_Banner")));
        assertFalse(banner.isReady());
        // The clear is delayed: right after the click the banner is still in place, a second later
        // it is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, banner.getChildCount());
        assertFalse(banners.isBannerShown(activity));
    }
}
