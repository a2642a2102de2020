/*
 * Holds the banner builder's settings; withListener keeps a single listener in the public
 * listeners slot, and a later call replaces it.
 */
package ad.builder;

import app.ads.BaseAd;
import app.ads.BannerAdView;
import app.ads.core.Optional;
import ad.listener.BannerEventListener;

public class BannerAdConfig implements BannerAdView.BannerAdBuilder,BaseAd.AdLoadConf {


    public final Optional <BannerEventListener> listeners = new Optional <>();

    @Override
    public BannerAdView.BannerAdBuilder withListener(BannerEventListener listener) {
        listeners.value = listener;
        return this;
    }

}
