/*
 * Marker interface for interstitial bucket listeners; it adds nothing to
 * AdSelector.SelectorListener.
 */
package ads.inters.listener;

import app.ads.selection.AdSelector;

public interface InterAdCallbacks extends AdSelector.SelectorListener
{
}
