/*
 * show does nothing; ImageLoadHelper calls it for targets that are not ImageViews.
 */
package app.ads.core;

public final class NoOpPlaceholder {
    public static final NoOpPlaceholder INSTANCE = new NoOpPlaceholder();

    public final void show() {
    }
}
