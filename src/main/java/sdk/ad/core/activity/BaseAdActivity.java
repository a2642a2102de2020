package sdk.ad.core.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Base of the cold-start splash screen: holds the company info view and the full-screen params it
 * is added with.
 */
public class BaseAdActivity extends Activity {
    public LinearLayout companyView;
    /**
     * Built along with the object, before onCreate, since the params need no context; both
     * dimensions match the parent.
     */
    public FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Marks the screen's ad callbacks.
     */
    public interface Listener {
    }
}
