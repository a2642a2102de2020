package app.ads.core;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Mapper;

public final class MmkvLongLookup implements Mapper {
    public final String key;
    public final long defaultValue;

    public MmkvLongLookup(String str, long j) {
        this.key = str;
        this.defaultValue = j;
    }

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        String str = this.key;
        long j = this.defaultValue;
        MMKV mmkv = (MMKV) obj;
        // Any failure while decoding returns the given default, boxed.
        try {
            return Long.valueOf(mmkv.decodeLong(str, j));
        } catch (Throwable unused) {
            return Long.valueOf(j);
        }
    }
}
