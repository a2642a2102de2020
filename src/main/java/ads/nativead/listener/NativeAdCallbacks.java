/*
 * Marker interface for native bucket listeners; it adds nothing to AdSelector.SelectorListener.
 */
package ads.nativead.listener;

import app.ads.selection.AdSelector;

public interface NativeAdCallbacks extends AdSelector.SelectorListener
{
}
