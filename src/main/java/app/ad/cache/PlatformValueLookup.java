/*
 * Looks up one key in the platform conf map. An absent key returns null, and getStringConf then
 * returns its default.
 */
package app.ad.cache;

import com.google.gson.internal.LinkedTreeMap;

import app.ads.core.fn.Mapper;

// 辅助函数对象，在 AdConfigManager.getStringConf 的取值过程中使用
// 参数对象是 LinkedTreeMap<String, String> 集合
public final class PlatformValueLookup implements Mapper {

    public final String key;

    public PlatformValueLookup(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) o;
        return map.get(key);
    }
}
