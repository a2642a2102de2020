/*
 * Shared stateless mapper: given a SelfRenderAdContainer, it returns the container's
 * native_inters_cta view as a Button, or null when the container has no view with that id.
 */
package ad.view;

import android.widget.Button;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.fn.Mapper;

public final class CtaButtonFinder implements Mapper {
    public static final CtaButtonFinder INSTANCE = new CtaButtonFinder();
    
    @Override
    public final Object apply(Object att) {
        return (Button) ((SelfRenderAdContainer) att)
                .findViewById(R.id.native_inters_cta);
    }
}
