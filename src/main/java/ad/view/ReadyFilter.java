package ad.view;

import app.ads.SelfRenderAdData;
import app.ads.core.fn.Mapper;

/**
 * Maps video ads to null so that only non-video data continues along the chain.
 */
public final class ReadyFilter implements Mapper<SelfRenderAdData, SelfRenderAdData> {
    public static final ReadyFilter instance = new ReadyFilter();

    @Override
    public SelfRenderAdData apply(SelfRenderAdData it) {
        if (it.isVideo()) {
            return null;
        }

        return it;
    }
}
