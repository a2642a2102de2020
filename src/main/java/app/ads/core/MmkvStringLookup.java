package app.ads.core;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Mapper;

public final class MmkvStringLookup implements Mapper {
    public final String key;
    public final String defaultValue;

    public MmkvStringLookup(String str, String str2) {
        this.key = str;
        this.defaultValue = str2;
    }

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        String str = this.key;
        String str2 = this.defaultValue;
        MMKV mmkv = (MMKV) obj;
        // Any failure while decoding returns the given default instead of throwing.
        try {
            str2 = mmkv.decodeString(str, str2);
        } catch (Throwable unused) {
        }
        return str2;
    }
}
