/*
 * Tests AdPool with a minimal BaseAd whose readiness a test can switch. The first test checks that
 * addAd keeps one ad per placement id and type, skips an empty placement id and a zero weight, and
 * sums the weights it keeps. The second test checks weighted random choice among the ready ads of
 * a type. It also checks the fall-through as ads stop being ready and that a null type matches any
 * type.
 */
package app.ads.selection;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.AdType;
import app.ads.BaseAd;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPoolTest {
    static class Ad implements BaseAd {
        final String id;
        final AdType type;
        /**
         * Ready by default; a test clears this to take the ad out of selection.
         */
        boolean ready = true;

        Ad(String id, AdType type) {
            this.id = id;
            this.type = type;
        }

        public boolean isReady() { return ready; }
        public AdType getAdType() { return type; }
        public String getPlacementId() { return id; }
        public void destroy() { }
        public void loadAd() { }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AdPool<Ad, AdSelector.SelectorListener, AdPool.PoolConfig> pool =
            new AdPool<Ad, AdSelector.SelectorListener, AdPool.PoolConfig>() {
                @Override
                public AdPool.PoolConfig createParam(Activity activity) {
                    // An empty config is enough, because these tests only read the pool's ads list
                    // and weight total.
                    return new AdPool.PoolConfig() { };
                }
            };

    @Test
    public void addKeepsOneAdPerPlacementAndTypeWithAWeight() {
        pool.addAd(activity, new Ad("a", AdType.BANNER_AD), 2);
        pool.addAd(activity, new Ad("a", AdType.BANNER_AD), 2);
        pool.addAd(activity, new Ad("a", AdType.NATIVE_AD), 1);
        pool.addAd(activity, new Ad("", AdType.BANNER_AD), 1);
        pool.addAd(activity, new Ad("b", AdType.BANNER_AD), 0);
        // Trace: a/BANNER is kept with weight 2 and its duplicate is skipped; a/NATIVE adds 1 for
        // a total of 3; the empty id and the zero weight are skipped, leaving 2 ads.
        assertEquals(2, pool.getPool(activity).ads.size());
        assertEquals(3, pool.getPool(activity).weight.weight);
    }

    @Test
    public void selectsReadyAdsOfTheTypeByWeight() {
        Ad light = new Ad("light", AdType.BANNER_AD);
        Ad heavy = new Ad("heavy", AdType.BANNER_AD);
        Ad other = new Ad("other", AdType.NATIVE_AD);
        pool.addAd(activity, light, 1);
        pool.addAd(activity, heavy, 999);
        pool.addAd(activity, other, 1000);
        int heavyCount = 0;
        // Light and heavy weigh 1 and 999, so heavy should win about 999 in 1000 draws, about 99
        // of these 100. Requiring at least 90 leaves room for chance, and the native ad must never
        // be picked for BANNER_AD.
        for (int i = 0; i < 100; i++) {
            Ad picked = pool.selectAd(pool.getPool(activity).ads, AdType.BANNER_AD);
            assertNotSame(other, picked);
            heavyCount += picked == heavy ? 1 : 0;
        }
        assertTrue(heavyCount >= 90);
        heavy.ready = false;
        assertSame(light, pool.selectAd(pool.getPool(activity).ads, AdType.BANNER_AD));
        light.ready = false;
        assertNull(pool.selectAd(pool.getPool(activity).ads, AdType.BANNER_AD));
        // A null type matches any type, and the native ad is the only one still ready.
        assertSame(other, pool.selectAd(pool.getPool(activity).ads, null));
    }
}
