/*
 * Reads one string from an MMKV instance for Optional.map; defaultValue is returned when the key
 * is missing or decodeString throws, because the assignment is skipped on failure.
 */
package app.ads.core;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Mapper;

public final class MmkvStringLookup implements Mapper {
    public final String key;
    public final String defaultValue;

    public MmkvStringLookup(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        String value = this.defaultValue;
        MMKV mmkv = (MMKV) obj;
        try {
            value = mmkv.decodeString(key, value);
        } catch (Throwable unused) {
        }
        return value;
    }
}
