/*
 * Native ad contract that also exposes its NativeAdView builder.
 */
package app.ad.api;

import app.ads.NativeAd;
import app.ads.NativeAdView;

public interface NativeAdApi  extends NativeAd {
  NativeAdView.NativeAdBuilder getAdApi();
}
