package ad.listener;

import app.ads.BaseAd;

/**
 * Extends AdListener with one impression callback.
 */
public interface ImpressionListener extends AdListener {


     void onImpression(BaseAd view);
}
