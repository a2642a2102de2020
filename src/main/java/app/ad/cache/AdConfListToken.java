/*
 * Subclassing TypeToken keeps the full List<AdItem> type at runtime, so getType() gives Gson the
 * element type instead of a raw List.
 */
package app.ad.cache;

import app.ad.core.model.AdItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// TypeToken<List<AdItem>> 的子类，用于将 AdConfigManager 的缓存数据转换为 List<AdItem>
public class AdConfListToken extends TypeToken<List<AdItem>> {
    public AdConfListToken(AdConfigManager parent) {
        super();
    }
}
