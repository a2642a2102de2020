/*
 * A Runnable that, when run, removes all child views from the container of the given SplashAdImpl.
 */
package app.splash;

public class RemoveViewsTask implements Runnable {
    public final SplashAdImpl adImpl;

    public RemoveViewsTask(SplashAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public void run() {
        adImpl.container.removeAllViews();
    }
}
