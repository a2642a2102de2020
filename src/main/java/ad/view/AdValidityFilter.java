/*
 * Mapper that passes self-render ad data through only while the native interstitial reports ready
 * and the data has not expired. In any other case it returns null, so a mapping chain gets no
 * value.
 */
package ad.view;

import app.ads.core.fn.Mapper;
import app.ads.SelfRenderAd.SelfRenderAdData;

public final class AdValidityFilter implements Mapper {
    public final NativeInterstitialAd nativeInterstitialAd;

    public AdValidityFilter(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }

    @Override
    public final Object apply(Object obj) {
        SelfRenderAdData data = (SelfRenderAdData) obj;
        return !nativeInterstitialAd.isReady() || data.isExpired() ? null : data;
    }
}
