/*
 * Parses the cached adConf JSON string into a List<AdItem> with the owner's Gson, using
 * AdConfListToken to supply the generic type.
 */
package app.ad.cache;

import app.ad.core.model.AdItem;
import app.ads.core.fn.Mapper;

import java.util.List;

// 辅助函数对象，AdConfigManager.getAdConfList 的取值过程中使用
// 从 String 类型转换为 List<AdItem> 类型，解析失败时返回 null
public final class AdConfListParser implements Mapper {
    public final AdConfigManager owner;

    public AdConfListParser(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        String json = (String) o;
        List<AdItem> list = null;
        // Any parse error is swallowed and yields null, so getAdConfList can fall back to the
        // asset list.
        try {
            list = owner.gson.fromJson(json, new AdConfListToken(owner).getType());
        } catch (Throwable ignore) {
        }
        return list;
    }
}
