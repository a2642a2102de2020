package f.c.d.l.base;

/**
 * {@link android.graphics.Rect}上下左右四条边线.
 */
public enum Edge {
    /** 左边. */
    LEFT(2),
    /** 顶部. */
    TOP(3),
    /** 底部. */
    BOTTOM(1),
    /** 右边. */
    RIGHT(4);

    /**
     * Each edge carries a fixed int. The numbers do not follow declaration order.
     */
    public int value;

    private Edge(int v) {
        this.value = v;
    }
}
