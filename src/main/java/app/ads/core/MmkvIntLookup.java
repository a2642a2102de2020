package app.ads.core;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Mapper;

public final class MmkvIntLookup implements Mapper {
    public final String key;
    public final int defaultValue;

    public MmkvIntLookup(String str, int i) {
        this.key = str;
        this.defaultValue = i;
    }

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        String str = this.key;
        int i = this.defaultValue;
        MMKV mmkv = (MMKV) obj;
        // Any failure while decoding returns the given default, boxed.
        try {
            return Integer.valueOf(mmkv.decodeInt(str, i));
        } catch (Throwable unused) {
            return Integer.valueOf(i);
        }
    }
}
