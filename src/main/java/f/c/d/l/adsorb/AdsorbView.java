/*
 * Floating FrameLayout that the user drags inside its parent and that snaps to the left or right
 * edge with an 800 ms bounce animation. Touch handling has two stages: onInterceptTouchEvent
 * records the down point and takes over the gesture once the finger moves 2 px, then onTouchEvent
 * moves the view by each incremental delta. On release it snaps the view and fires a click only if
 * no drag happened. updateSize must run before snapping, because both snap methods compute their
 * targets from the cached parent size.
 */
package f.c.d.l.adsorb;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

/**
 * 自动吸附的自定义View.
 * <p>
 * 可自行实现点击操作. 整体控件触摸时可自由拖动, 松手后会自动吸附到左侧或右侧.
 */
public class AdsorbView extends FrameLayout {
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Parent's measured size, cached by updateSize. Both stay 0 until the view has a ViewGroup
     * parent and has been sized, so targets computed earlier use 0.
     */
    public int parentWidth = 0;    // 父控件宽度
    public int parentHeight = 0;   // 父控件高度
    /**
     * Raw screen coordinates of the last processed touch, so each move applies only the delta
     * since the previous event.
     */
    public final PointF touchPoint = new PointF();
    public Side adsorptionPosition = Side.LEFT;
    public BounceInterpolator interpolator = new BounceInterpolator();
    public boolean dragged;    // 本次触摸是否拖动过, 拖动后松手不算点击

    public AdsorbView(Context context) {
        super(context, null, 0);

        setClickable(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a configuration change the parent has not been re-measured yet, so resizing waits
        // for the next layout pass. The listener removes itself so it runs once per change.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateSize();
                setAdsorptionPosition(adsorptionPosition);

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSize();
        // Re-snaps to the current side, which also recenters the view vertically for the new size.
        setAdsorptionPosition(adsorptionPosition);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(ev.getRawX(), ev.getRawY());
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xOffset = ev.getRawX() - touchPoint.x;
                float yOffset = ev.getRawY() - touchPoint.y;

                // Intercepts once the finger is at least 2 px from the down point: a move of (1,
                // 1) gives about 1.41 and leaves the event to children, while (3, 0) gives 3 and
                // starts a drag. touchPoint is not updated here, so the first drag step in
                // onTouchEvent covers the whole distance from the down point.
                return Math.sqrt(xOffset * xOffset + yOffset * yOffset) >= 2.0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float left = getX() + event.getRawX() - touchPoint.x;
                float top = getY() + event.getRawY() - touchPoint.y;

                // The limits keep the view fully inside the parent. With parent width 1080 and
                // view width 200, left is clamped to 0..880. If the view is wider than the parent,
                // the limit is negative and the position is pinned to 0.
                float rightLimit = parentWidth - getWidth();
                float bottomLimit = parentHeight - getHeight();

                setX(rightLimit < 0 ? 0 : Math.max(0, Math.min(left, rightLimit)));
                setY(bottomLimit < 0 ? 0 : Math.max(0, Math.min(top, bottomLimit)));

                // Advance the reference point so the next move adds only the new delta.
                touchPoint.x = event.getRawX();
                touchPoint.y = event.getRawY();
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                // The snap happens on every release; performClick follows only when no move was
                // handled since the down event.
                adsorb();
                if (!dragged) {
                    performClick();
                }
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public final void updateSize() {
        final ViewParent parent = getParent();
        // If the parent is not a ViewGroup, the previous sizes are kept.
        if (parent instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) parent;
            parentWidth = parentView.getMeasuredWidth();
            parentHeight = parentView.getMeasuredHeight();

            int[] locations = new int[2];
            parentView.getLocationInWindow(locations);
        }
    }

    public final void adsorb() {
        // 目标X坐标
        float targetX;
        // Chooses the side from the last raw touch x against half the parent width. With parent
        // width 1080, a release at x 600 exceeds 540 and snaps right to 1080 minus the view width.
        // Only x is animated, so y stays where the drag left it.
        if (touchPoint.x <= parentWidth / 2f) {
            targetX = 0f;
            // 吸附至左侧
            animate().setInterpolator(interpolator).setDuration(800).x(targetX).start();

            adsorptionPosition = Side.LEFT;
        } else {
            targetX = parentWidth - getWidth();
            // 吸附至右侧
            animate().setInterpolator(interpolator).setDuration(800).x(targetX).start();

            adsorptionPosition = Side.RIGHT;
        }
    }

    /**
     * 设置吸附到哪一侧.
     * <p>此方法有动画过程.
     *
     * @param side {@link AdsorbView.Side}
     */
    public void setAdsorptionPosition(Side side) {
        adsorptionPosition = side;
        if (side == Side.LEFT) {
            // Unlike adsorb, this also centers the view vertically: parent height 1920 and view
            // height 200 give y = 860.
            animate().setInterpolator(interpolator).setDuration(800).x(0).y((parentHeight - getHeight()) / 2f).start();
        } else {
            animate().setInterpolator(interpolator).setDuration(800).x(parentWidth - getWidth()).y((parentHeight - getHeight()) / 2f).start();
        }
    }

    public Side getAdsorptionPosition() {
        return adsorptionPosition;
    }

    /**
     * 吸附到左侧或右侧.
     */
    public enum Side {
        /** 左侧 */
        LEFT,
        /** 右侧 */
        RIGHT
    }
}
