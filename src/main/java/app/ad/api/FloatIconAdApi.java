/*
 * Float icon ad contract that also exposes its FloatIconView builder.
 */
package app.ad.api;

import app.ads.FloatIconAd;
import app.ads.FloatIconView;

public interface FloatIconAdApi  extends FloatIconAd {
  FloatIconView.FloatIconAdBuilder getAdApi();
}
