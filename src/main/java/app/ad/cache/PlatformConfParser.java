/*
 * Parses the cached platformConf JSON into a string map for getPlatformConf.
 */
package app.ad.cache;

import com.google.gson.internal.LinkedTreeMap;

import app.ads.core.fn.Mapper;

// 辅助函数对象，AdConfigManager.getPlatformConf 的取值过程中使用
// 从 String 类型转换为 LinkedTreeMap<String, String> 类型
public final class PlatformConfParser implements Mapper {
    public final AdConfigManager owner;

    public PlatformConfParser(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        String json = (String) o;
        LinkedTreeMap<String, String> map = null;
        try {
            map = owner.gson.fromJson(json, new PlatformMapTypeToken(owner).getType());
        } catch (Throwable t) {
            map = (owner.adConfig != null ? owner.adConfig.getPlatformConf() : null);
        }
        return map;
    }
}
