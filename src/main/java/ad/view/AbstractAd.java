/*
 * Base for ads drawn from self-render data. The constructor builds a SelfRenderAdView that reports
 * back to this object, and onAdLoaded and onAdClick forward to the onAdShow and onAdClose hooks
 * that subclasses override. Subclasses fill the shared container in prepareContainer and wire
 * views in bindContainer. Each object builds one pulse AnimatorSet: startPulse gives it a target
 * and starts it, and destroy cancels it before destroying the view manager.
 */
package ad.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.SelfRenderAdView;
import app.ad.core.AdError;
import ad.listener.AdListener;
import ad.listener.SelfRenderEventListener;
import app.ads.SelfRenderAd.SelfRenderAdListener;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * Shared base for self-rendered ads. It owns the platform view and registers itself as that view's
 * item and self-render listener.
 */
public abstract class AbstractAd<Listener extends AdListener, ConfigBuild extends BaseAd.AdBuilder<Listener>, AdImpl extends BaseAd>
        implements BaseAd, SelfRenderEventListener, SelfRenderAdListener {

    public Activity activity;
    public ExtraBundle loaderParams;

    public ConfigBuild config;

    /**
     * Stays empty until a subclass's prepareContainer stores an inflated container in it.
     */
    public Optional<SelfRenderAdContainer> container = new Optional<>();

    public AdImpl ad;
    public SelfRenderAdView adManager;

    public final AnimatorSet animatorSet;

    public AbstractAd(Activity activity, ExtraBundle loaderParams,
                      ConfigBuild config, AdImpl ad) {
        this.activity = activity;
        this.loaderParams = loaderParams;
        this.config = config;
        this.ad = ad;

        // Registering this object as both the item listener and the listener routes the view's
        // callbacks into this object's listener methods.
        adManager = new SelfRenderAdView(activity, loaderParams);
        adManager.newBuilder()
                .withItemListener(this)
                .withListener(this)
                .build();

        AnimatorSet set = new AnimatorSet();

        // The target is null here and is set in startPulse; each axis goes from 1 to 1.3 and back
        // to 1, so the view swells by 30% and returns.
        ObjectAnimator animX = ObjectAnimator.ofFloat(null, "scaleX", 1f, 1.3f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(null, "scaleY", 1f, 1.3f, 1f);
        animX.setRepeatCount(ObjectAnimator.INFINITE);
        animY.setRepeatCount(ObjectAnimator.INFINITE);
        // On a set, setDuration applies to each child, so one swell takes 2000 ms per axis before
        // it repeats.
        set.setDuration(2000);
        set.play(animX).with(animY);
        animatorSet = set;
    }

    public abstract void prepareContainer();

    public abstract void bindContainer(SelfRenderAdContainer containerView);

    @Override
    public boolean isReady() {
        return adManager.isReady();
    }

    @Override
    public AdType getAdType() {
        // Falls back to NATIVE_INTERS_AD when the loader params hold no "adType" entry.
        return loaderParams.getOrDefault("adType", AdType.NATIVE_INTERS_AD);
    }

    @Override
    public String getPlacementId() {
        return adManager.getPlacementId();
    }

    @Override
    public void destroy() {
        // The pulse repeats forever, so it ends here with the ad.
        animatorSet.cancel();
        adManager.destroy();
    }

    public void startPulse(View pulseTarget) {
        if (animatorSet != null) {
            animatorSet.setTarget(pulseTarget);
            animatorSet.start();
        }
    }

    public SelfRenderAdContainer inflateContainer(int idRes) {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied. The result passes through SelfRenderContainerCastFilter, and an empty result
        // gives null.
        return Optional.of(activity.getLayoutInflater().inflate(idRes, null))
                .map(SelfRenderContainerCastFilter.instance)
                .orElse(null);
    }

    /**
     * The feed data reports under the names below; the hooks that handle them have other names:
     * loaded is onAdShow, a click is onAdClose, an error is onAdEvent (AdListener's default), a
     * close is onCloseClick.
     */
    @Override
    public void onAdLoaded(BaseAd ad) {
        onAdShow(ad);
    }

    @Override
    public void onAdClick(BaseAd ad) {
        onAdClose(ad);
    }

    @Override
    public void onCloseClick(BaseAd ad) {
    }

    @Override
    public void onAdEvent(BaseAd ad, AdError errorCode) {

    }

    @Override
    public void onAdShow(BaseAd ad) {

    }

    @Override
    public void onAdClose(BaseAd ad) {

    }

}
