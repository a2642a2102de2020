/*
 * Maps an AdType to its MMKV key by ordinal. Several ordinals share one key, and every other
 * ordinal maps to null.
 */
package app.ad.cache;

import app.ads.AdType;
import app.ads.core.fn.Mapper;

// 辅助函数对象
// 不同广告类型映射为 mmkv 的缓存 key 值
public final class AdTypeCacheKey implements Mapper {
    public static final AdTypeCacheKey INSTANCE = new AdTypeCacheKey();

    @Override
    public final Object apply(Object o) {
        AdType type = (AdType) o;
        String result = null;
        // Switching on ordinal ties this mapping to AdType's declaration order, so reordering or
        // inserting constants changes which key each type gets.
        switch (type.ordinal()) {
            case 3:
                result = "b_m_e_s_c";
                break;
            case 4:
            case 5:
                result = "n_e_m_e_s_c";
                break;
            case 6:
                result = "n_b_m_e_s_c";
                break;
            case 7:
            case 8:
                result = "n_i_m_e_s_c";
                break;
            case 11:
                result = "n_f_m_e_s_c";
                break;
        }
        return result;
    }
}
