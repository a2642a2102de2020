/*
 * Marker interface for reward bucket listeners; it adds nothing to AdSelector.SelectorListener.
 */
package ads.reward.listener;

import app.ads.selection.AdSelector;

public interface RewardCallbacks extends AdSelector.SelectorListener
{
}
