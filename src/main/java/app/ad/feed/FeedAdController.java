/*
 * Adapts a Xiaomi mediation feed ad to the app's self-render ad API. loadAd creates an MMAdFeed
 * once and hands it to FeedAdLoader, which attaches a shared FeedAdCallback. A successful load
 * through that callback stores a FeedAdWrapper in adResultHolder and sets loaded, while a click,
 * an ad error, a load error or destroy clears both. FeedAdWrapper exposes the ad's text and images
 * and binds it to host views. It also counts exposures against a maximum show count that decides
 * expiry, which isReady checks along with the flag and the stored wrapper.
 */
package app.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.AdType;
import app.ads.SelfRenderAd;
import app.ads.SelfRenderAdView;
import ad.builder.SelfRenderAdConfig;
import app.ad.api.SelfRenderAdApi;
import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.SelfRenderEventListener;
import ad.view.AbstractAd;
import f.c.f.mediation.MiAdWrapper;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedAdController extends MiAdWrapper<SelfRenderAdView, SelfRenderAdConfig, MMAdFeed, FeedAdController.FeedAdCallback> implements SelfRenderAdApi {
    /**
     * Holds the current FeedAdWrapper. It is empty before a load succeeds and after a click, an
     * error or destroy.
     */
    public final Optional<SelfRenderAd.SelfRenderAdData> adResultHolder = new Optional<>();

    public FeedAdController(Activity activity, ExtraBundle extraBundle, SelfRenderAdView adView) {
        super(activity, extraBundle, adView, new SelfRenderAdConfig());
    }

    @Override
    public SelfRenderAd.SelfRenderAdBuilder newBuilder() {
        return this.loadConf;
    }

    @Override
    public boolean isReady() {
        // Ready needs all three: the flag set by FeedAdLoadedHandler, a stored wrapper, and a
        // wrapper that hasn't expired. A wrapper whose exposure count reached the maximum makes
        // this false even while loaded is still true.
        return this.loaded && this.adResultHolder.isPresent() && !this.adResultHolder.get().isExpired();
    }

    @Override
    public AdType getAdType() {
        // Both values come from the request bundle: the ad type falls back to null and the
        // placement id to an empty string.
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    @Override
    public void destroy() {
        // Clears only the loaded flag and the stored wrapper; the feed in platformAd is left as it
        // is.
        this.loaded = false;
        this.adResultHolder.value = null;
    }

    @Override
    public Optional<SelfRenderAd.SelfRenderAdData> getAdDataHolder() {
        return this.adResultHolder;
    }

    @Override
    public void loadAd() {
        // A feed is created and loaded only when none is held, so repeated calls reuse the
        // existing feed.
        if (platformAd.value == null) {
            MMAdFeed feed = platformAd.value = new MMAdFeed(this.activity, getPlacementId());
            new FeedAdLoader(this).accept(feed);
        }
        // If the held feed reports it is not loading, AdLoadRetryCallback clears platformAd and
        // calls loadAd again, which builds and loads a fresh feed.
        AdLoadRetryCallback adLoadRetryCallback = new AdLoadRetryCallback(this);
        MMAdFeed feed = platformAd.value;
        if (feed != null) {
            adLoadRetryCallback.accept(feed);
        }
    }

    /**
     * A single listener for feed loading, ad interaction and video events. FeedAdLoader creates
     * one for each new feed, and FeedAdBinder registers the same object with the ad.
     */
    public static class FeedAdCallback implements MMAdFeed.FeedAdListener, MMFeedAd.FeedAdInteractionListener,
            MMFeedAd.FeedAdVideoListener {

        public final FeedAdController controller;

        public FeedAdCallback(FeedAdController controller) {
            this.controller = controller;
        }

        @Override
        public void onAdClicked(MMFeedAd feedAd) {
            // A click uses up the ad: clearing the flag and the wrapper makes isReady false before
            // the item listener hears of the click.
            controller.loaded = false;
            controller.adResultHolder.value = null;
            Optional itemListeners = controller.loadConf.itemListeners;
            AdClickReporter adClickReporter = new AdClickReporter(this);
            Object listener = itemListeners.value;
            if (listener != null) {
                adClickReporter.accept((SelfRenderEventListener) listener);
            }
        }

        @Override
        public void onAdError(MMFeedAd feedAd, MMAdError error) {
            // An error on the ad drops it as a click does and logs a failed load, but no item
            // listener is told.
            controller.loaded = false;
            controller.adResultHolder.value = null;
            AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, controller, controller.platformAd);
        }

        @Override
        public void onAdShown(MMFeedAd feedAd) {
            // Only logs show_ad; exposures are counted in FeedAdBinder instead.
            AdLoaderFactory.logAdEvent(AdEvent.show_ad, this.controller, this.controller.platformAd);
        }

        @Override
        public void onFeedAdLoadError(MMAdError error) {
            // Unlike onAdError, a load error also reaches the item listener, with the platform
            // code and message turned into an adapter error.
            controller.loaded = false;
            controller.adResultHolder.value = null;
            Object listener = controller.loadConf.itemListeners.value;
            if (listener != null) {
                ((SelfRenderEventListener) listener).onAdError(this.controller.ad, MiAdLoader.buildXiaomiAdapterError(error.errorCode, error.errorMessage));
            }
            AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, this.controller, this.controller.platformAd);
        }

        @Override
        public void onFeedAdLoaded(List<MMFeedAd> list) {
            // Only the first ad of the list is used. An empty list yields nothing and falls
            // through to NoAdHandler, which reports NO_AD_ITEM.
            Optional adOptional = Optional.of(list).map(FirstFeedAdMapper.INSTANCE);
            FeedAdLoadedHandler feedAdLoadedHandler = new FeedAdLoadedHandler(this);
            Object ad = adOptional.value;
            if (ad != null) {
                feedAdLoadedHandler.accept((MMFeedAd) ad);
            }
            NoAdHandler noAdHandler = new NoAdHandler(this);
            if (adOptional.value == null) {
                noAdHandler.reportNoAd();
            }
        }

        @Override
        public void onVideoCompleted() {
            // Video completion and start go to the callbacks listener through
            // VideoCompletedHandler and VideoStartHandler; the progress, load, pause and resume
            // methods have empty bodies.
            Optional callbacks = this.controller.loadConf.callbacks;
            VideoCompletedHandler videoCompletedHandler = new VideoCompletedHandler(this);
            Object listener = callbacks.value;
            if (listener != null) {
                videoCompletedHandler.accept((SelfRenderAd.SelfRenderAdListener) listener);
            }
        }

        @Override
        public void onVideoError(MMAdError error) {
            Object listener = this.controller.loadConf.callbacks.value;
            if (listener != null) {
                SelfRenderAd.SelfRenderAdListener selfRenderAdListener = (SelfRenderAd.SelfRenderAdListener) listener;
                MiAdLoader.buildXiaomiAdapterError(error.errorCode, error.errorMessage);
                AbstractAd abstractAd = (AbstractAd) selfRenderAdListener;
            }
        }

        @Override
        public void onVideoStart() {
            Optional callbacks = this.controller.loadConf.callbacks;
            VideoStartHandler videoStartHandler = new VideoStartHandler(this);
            Object listener = callbacks.value;
            if (listener != null) {
                videoStartHandler.accept((SelfRenderAd.SelfRenderAdListener) listener);
            }
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoLoaded(int duration) {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoResume() {
        }
    }

    /**
     * Ad data handed to the host, wrapping one MMFeedAd. release empties adHolder, and
     * exposureCount counts the binds made by FeedAdBinder.
     */
    public static class FeedAdWrapper implements SelfRenderAd.SelfRenderAdData {

        public final Optional<MMFeedAd> adHolder = new Optional<>();
        public final AtomicInteger exposureCount = new AtomicInteger(0);
        public final FeedAdController controller;

        public FeedAdWrapper(MMFeedAd value, FeedAdController controller) {
            this.adHolder.value = value;
            this.controller = controller;
        }

        @Override
        public String getActionText() {
            // The text getters return null once the data has expired. A wrapper that hasn't
            // expired always holds an ad, so get() has a value to return.
            return !isExpired() ? this.adHolder.get().getCTAText() : null;
        }

        // Expired once the ad is gone or it reached the maximum effective show count.
        @Override
        public boolean isExpired() {
            // For example, with a maximum of 2 the wrapper can still be used after one bind and
            // has expired after the second.
            return !this.adHolder.isPresent() || this.exposureCount.get() >= MiAdLoader.readMioAdMaximumEffectiveShowCount(this.controller.getAdType());
        }

        @Override
        public void bindViews(final Context context, final SelfRenderAdContainer selfRenderAdContainer, final MediaView iconContainer, final MediaView imageContainer, final MediaView logoContainer, final View closeView, final List<View> clickViews) {
            // Filling waits until the container is attached. If it isn't yet, a one-time attach
            // listener fills it later and swallows any Throwable from that late fill.
            if (selfRenderAdContainer.isAttachedToWindow()) {
                fillAdContainer(context, selfRenderAdContainer, iconContainer, imageContainer, logoContainer, closeView, clickViews);
                Log.d("FeedAdController", new StringBuilder("selfRenderAdContainer is shown , fill data to adContainer , adType = ")
                        .append(this.controller.getAdType()).toString());
            } else {
                Log.d("FeedAdController", new StringBuilder("selfRenderAdContainer is not shown , wait , adType = ")
                        .append(this.controller.getAdType()).toString());
                selfRenderAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View attachedView) {
                        try {
                            // The listener removes itself before filling, so a later re-attach
                            // doesn't bind the ad and count it again.
                            selfRenderAdContainer.removeOnAttachStateChangeListener(this);
                            String message = "listen selfRenderAdContainer attachToWindow , fill data to adContainer , adType = "
                                    + controller.getAdType();
                            Log.d("FeedAdController", message);
                            fillAdContainer(context, selfRenderAdContainer, iconContainer, imageContainer, logoContainer, closeView, clickViews);
                        } catch (Throwable unused) {
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View detachedView) {
                    }
                });
            }
        }

        @Override
        public Object getImageUrl() {
            // The ad passes through AdVisibilityFilter and then FeedAdImageUrlMapper; when the
            // chain ends empty, orElse gives null.
            return this.adHolder
                .map(new AdVisibilityFilter(this))
                .map(FeedAdImageUrlMapper.INSTANCE)
                .orElse(null);
        }

        @Override
        public String getDescription() {
            return !isExpired() ? this.adHolder.get().getDescription() : null;
        }

        @Override
        public String getTitle() {
            return !isExpired() ? this.adHolder.get().getTitle() : null;
        }

        public final void fillAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView iconContainer, MediaView imageContainer, MediaView logoContainer, View closeView, List<View> clickViews) {
            FeedAdBinder feedAdBinder = new FeedAdBinder(this, context, selfRenderAdContainer, clickViews, iconContainer, imageContainer, logoContainer, closeView);
            // Nothing is bound once release has cleared the ad.
            MMFeedAd ad = adHolder.value;
            if (ad != null) {
                feedAdBinder.accept(ad);
            }
        }

        @Override
        public void release() {
            // Setting the count to the maximum makes isExpired true at once, whatever the holder
            // contains.
            this.exposureCount.set(MiAdLoader.readMioAdMaximumEffectiveShowCount(this.controller.getAdType()));
            MMFeedAd ad = this.adHolder.value;
            if (ad != null) {
                ad.destroy();
            }
            this.adHolder.value = null;
        }

        /**
         * These return the wrapper itself, so calls can be chained.
         */
        @Override
        public SelfRenderAd.SelfRenderAdData bindTitle(TextView textView) {
            return this;
        }

        @Override
        public SelfRenderAd.SelfRenderAdData bindAction(Button button) {
            return this;
        }

        @Override
        public SelfRenderAd.SelfRenderAdData bindDescription(TextView textView) {
            return this;
        }
    }
}
