package app.ad.core;

import android.content.Context;
import android.util.Log;

import app.ads.BaseAd;
import ad.adapter.AdProviderFactory;
import app.ads.core.Optional;
import app.ads.core.ProcessUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves and caches the single ad factory for the process.
 */
public class AdLoaderFactory {
  public static final AtomicReference<AdApiFactory> loaderRef = new AtomicReference<>();

  /**
   * Synchronized so two callers cannot each build and store a different factory.
   */
  public static synchronized AdApiFactory getLoader(Context appContext) {
    try {
      AdApiFactory loader = loaderRef.get();
      if (loader == null) {
        // The class name comes from manifest meta-data; the class needs a public no-argument
        // constructor.
        String className = (String) ProcessUtils.getMetaData(appContext, "ly_ad_loader_class_name");
        loader = (AdApiFactory) Class.forName(className).newInstance();
        loaderRef.set(loader);
      }
      return loader;
    } catch (Throwable throwable) {
      // fall back to the default factory when the configured one cannot be created
      AdProviderFactory fallback = new AdProviderFactory();
      loaderRef.set(fallback);
      return fallback;
    }
  }

  /**
   * Logs an adapter's event (tag AdLoaderFactory); a null ad or extraData still throws.
   */
  public static void logAdEvent(
      AdEvent event, BaseAd ad, Optional<?> extraData) {
    Log.d("AdLoaderFactory", event.eventName + " " + ad.getClass().getSimpleName() + "@"
        + Integer.toHexString(ad.hashCode()) + " " + extraData.toString()
        + " placementId = " + ad.getPlacementId());
  }

}
