/*
 * Stores the lists from a remote AdResponse in the owner's MMKV cache, which the getters then
 * prefer over the asset config.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ad.core.model.AdItem;
import app.ad.core.model.AdResponse;
import app.game.agreement.http.RequestClient;

import java.util.List;

public class ConfResponseHandler implements RequestClient.Callback {

    public final AdConfigManager owner;

    public ConfResponseHandler(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        AdResponse entity = (AdResponse) o;
        // A non-zero code or missing data leaves the cache and the source flag untouched.
        if (entity.getCode() != 0 || entity.getData() == null) {
            return;
        }
        AdResponse.AdResponseData data = entity.getData();
        List<AdControlItem> adControlItems = data.getAdControl();
        // A null list keeps the previous cached value. An empty list is written, then read as
        // absent, so the getters fall back to the asset.
        if (adControlItems != null) {
            owner.prefs.putString("adControl", owner.gson.toJson(adControlItems));
        }
        List<AdItem> adItems = data.getAdChannelGame();
        if (adItems != null) {
            owner.prefs.putString("adConf", owner.gson.toJson(adItems));
        }
        // Set even when both lists were null.
        owner.prefs.putInt("obvavoAdConfSource", 3);
    }

    @Override
    public void onFailure(String code) {

    }
}
