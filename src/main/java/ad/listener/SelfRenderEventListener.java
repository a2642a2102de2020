package ad.listener;

import app.ads.BaseAd;

/**
 * Extends AdListener with one callback for a tap on the ad's close view.
 */
public interface SelfRenderEventListener extends AdListener {


     void onCloseClick(BaseAd view);
}
