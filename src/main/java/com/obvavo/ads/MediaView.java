package com.obvavo.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slot of a style layout that the feed ad fills with its icon, image or logo.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor when the view is declared in XML.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
