package ad.view;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.fn.Mapper;

/**
 * Maps used-up data (isExpired) to null so that only usable data continues along the chain.
 */
public final class ReadyFilter implements Mapper<SelfRenderAdData, SelfRenderAdData> {
    public static final ReadyFilter instance = new ReadyFilter();

    @Override
    public SelfRenderAdData apply(SelfRenderAdData it) {
        if (it.isExpired()) {
            return null;
        }

        return it;
    }
}
