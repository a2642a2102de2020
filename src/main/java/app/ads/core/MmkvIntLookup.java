/*
 * Reads one int from an MMKV instance for Optional.map, returning defaultValue when the key is
 * missing or decoding throws; the result is boxed because Mapper returns Object.
 */
package app.ads.core;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Mapper;

public final class MmkvIntLookup implements Mapper {
    public final String key;
    public final int defaultValue;

    public MmkvIntLookup(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        MMKV mmkv = (MMKV) obj;
        try {
            return Integer.valueOf(mmkv.decodeInt(key, defaultValue));
        } catch (Throwable unused) {
            return Integer.valueOf(defaultValue);
        }
    }
}
