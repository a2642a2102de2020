package app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告页面的基本布局.
 */
public class AdFrameLayout extends FrameLayout{

    /**
     * Instantiates a new ad frame layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AdFrameLayout(Context context, AttributeSet attrs) {
        // Only the (Context, AttributeSet) constructor exists, so this layout is meant to be
        // inflated from XML rather than built in code.
        super(context, attrs);
    }
}
