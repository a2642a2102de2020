/*
 * Base for floating icon ads. It holds an AdsorbView, created in the constructor, and sends
 * ad-manager lifecycle events to the listener in config.listeners through small Consumer objects.
 * show() checks readiness and current visibility, then maps the loaded ad data through
 * ValidAdFilter and passes it to FloatShowAction. close() hides and detaches the AdsorbView, and
 * destroy() releases the manager before closing.
 */
package ad.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import f.c.d.l.adsorb.AdsorbView;
import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ad.api.FloatIconAdApi;
import ad.builder.FloatIconAdConfig;
import app.ad.core.AdError;
import ad.listener.FloatIconEventListener;

public abstract class FloatIconAdBase extends AbstractAd<FloatIconEventListener, FloatIconAdConfig, FloatIconView> implements FloatIconAdApi {
    /**
     * Filled once in the constructor; isShow and close both read it.
     */
    public final Optional<AdsorbView> containerHolder = new Optional<>();
    public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public FloatIconAdBase(Activity activity, ExtraBundle extraBundle, FloatIconView adapterInfo) {
        super(activity, extraBundle, new FloatIconAdConfig(), adapterInfo);
        containerHolder.value = new AdsorbView(activity);
    }

    @Override
    public FloatIconView.FloatIconAdBuilder getAdApi() {
        return config;
    }

    @Override
    public boolean isShow() {
        // View.isShown is true only when the view and its ancestors are visible and the view is
        // attached, so a detached AdsorbView counts as not shown.
        return containerHolder.isPresent() && containerHolder.get().isShown();
    }

    @Override
    public void loadAd() {
        adManager.loadAd();
    }

    /**
     * Hides the float (callers that hide it call close()).
     */
    @Override
    public void close() {
        Object value = containerHolder.value;
        if (value != null) {
            FrameLayout view = (AdsorbView) value;
            view.setVisibility(View.GONE);
            ViewParent viewParent = view.getParent();
            // Detaching lets a later show attach the view again; a view that has no parent is only
            // hidden.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
    }

    @Override
    public void onCloseClick(BaseAd ad) {
        // The feed data's close (see AbstractAd) hides the icon right away.
        close();
    }

    @Override
    public void onAdEvent(BaseAd ad, AdError error) {
        Optional listeners = config.listeners;
        // The error is wrapped with this ad and handed to the listener only if one is set; with no
        // listener the event is dropped.
        FloatErrorForwarder callback = new FloatErrorForwarder(this, error);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        adManager.destroy();
        close();
    }

    @Override
    public void onAdClose(BaseAd ad) {
        // The close runs on the main thread 1000 ms later, while the listener callback below runs
        // at once.
        AsyncExecutor.postToMainDelayed(this::close, 1000L);
        Optional listeners = config.listeners;
        FloatClickCheck callback = new FloatClickCheck(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void onAdShow(BaseAd ad) {
        Optional listeners = config.listeners;
        FloatShowForwarder callback = new FloatShowForwarder(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void show() {
        // Not-ready is checked before already-showing, and each check returns early, so at most
        // one of these outcomes reaches the listener.
        if (!isReady()) {
            Optional listeners = config.listeners;
            FloatNotReadyReporter callback = new FloatNotReadyReporter(this);
            Object listener = listeners.value;
            if (listener != null) {
                callback.accept((FloatIconEventListener) listener);
            }
            return;
        }

        if (isShow()) {
            Optional listeners = config.listeners;
            AlreadyShowingCallback callback = new AlreadyShowingCallback(this);
            Object listener = listeners.value;
            if (listener != null) {
                callback.accept(listener);
            }
            return;
        }

        // Both actions below test the same value: an empty result from ValidAdFilter runs
        // ShowFailedAction, and a present one runs FloatShowAction, so exactly one of them runs.
        Optional adView = adManager.getAdDataHolder().map(new ValidAdFilter(this));
        ShowFailedAction failedAction = new ShowFailedAction(this);
        if (adView.value == null) {
            failedAction.run();
        }
        FloatShowAction showAction = new FloatShowAction(this);
        Object view = adView.value;
        if (view != null) {
            showAction.accept(view);
        }
    }
}
