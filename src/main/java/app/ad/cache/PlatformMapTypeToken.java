package app.ad.cache;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

// AdConfigManager.getPlatformConf 的辅助类
// 用于将 AdConfigManager 中名为 platformConf 的 mmkv 缓存转对象过程中提供数据结构信息
public class PlatformMapTypeToken extends TypeToken<LinkedTreeMap<String, String>> {
    /**
     * The parent argument is unused. This subclass exists so that TypeToken captures the generic
     * map type.
     */
    public PlatformMapTypeToken(AdConfigManager parent) {
        super();
    }
}
