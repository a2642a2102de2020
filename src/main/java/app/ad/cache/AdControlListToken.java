/*
 * Subclassing TypeToken keeps List<AdControlItem> available at runtime, so getType() tells Gson
 * the element type to build.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// TypeToken<List<AdControlItem>> 的子类，用于将 AdConfigManager 的缓存数据转换为 List<AdControlItem>
public class AdControlListToken extends TypeToken<List<AdControlItem>> {
    public AdControlListToken(AdConfigManager parent) {
        super();
    }
}
