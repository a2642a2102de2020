/*
 * Holds the objects for drawing a shadow: bounds, path, matrix and a paint set up with
 * anti-aliasing, dithering and the grey color from the app resources. The edge defaults to BOTTOM.
 * The Context is used only here to resolve that color.
 */
package f.c.d.l.shadow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.obvavo.core.R;

import f.c.d.l.base.ContextHolder;
import f.c.d.l.base.Edge;

/**
 * 阴影绘制.
 */
public class ShadowDrawable extends ContextHolder {
    public RectF bounds;
    public Path path;
    public Paint paint;
    public Edge edge;
    public Matrix matrix;

    public ShadowDrawable(Context context) {
        super(context);
        bounds = new RectF();
        path = new Path();
        paint = new Paint();
        edge = Edge.BOTTOM;
        matrix = new Matrix();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(context.getResources().getColor(R.color.grey));
    }
}
