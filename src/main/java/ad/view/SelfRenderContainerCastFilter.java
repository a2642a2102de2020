package ad.view;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.fn.Mapper;

/**
 * Passes a SelfRenderAdContainer through and maps any other view, or null, to null.
 */
public final class SelfRenderContainerCastFilter implements Mapper<Object, SelfRenderAdContainer> {
    /**
     * Shared instance; the filter holds no state.
     */
    public static final SelfRenderContainerCastFilter instance = new SelfRenderContainerCastFilter();

    @Override
    public SelfRenderAdContainer apply(Object view) {
        // instanceof is false for null, so a null view falls through to null without a cast.
        return view instanceof SelfRenderAdContainer ? (SelfRenderAdContainer) view : null;
    }
}
