/*
 * Parses the cached adControl JSON into a List<AdControlItem> with the owner's Gson and
 * AdControlListToken.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;

import java.util.List;

// 辅助函数对象，从 String 类型转换为 List<AdControlItem> 类型
// 解析失败时返回 null
public final class AdControlListParser implements Mapper {

    public final AdConfigManager owner;

    public AdControlListParser(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        String json = (String) o;
        List<AdControlItem> list = null;
        // Errors are swallowed into null, so getAdControl falls back to the asset's control list.
        try {
            list = owner.gson.fromJson(json, new AdControlListToken(owner).getType());
        } catch (Throwable ignore) {
        }
        return list;
    }
}
