/*
 * Lowers an Integer count by one, stores the result in the banner's show-count tag and returns it;
 * for example 3 becomes 2.
 */
package app.banner.attach;

import com.obvavo.ads.R;

import app.ads.BannerAdView;
import app.ads.core.fn.Mapper;

/**
 * 实现 int 类型 tag 的递减操作
 */
public final class TagDecrementer implements Mapper {
    private final BannerAdView banner;

    public TagDecrementer(BannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public Integer apply(Object o) {
        int count = ((Integer) o) - 1;
        banner.setTag(R.id.attach_to_window_count_tag, count);
        return count;
    }
}
