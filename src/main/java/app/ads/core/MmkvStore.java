package app.ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvStore {
    /**
     * One store per MMKV id; getStore creates stores under a lock on this map.
     */
    public static final Map<String, MmkvStore> STORES = new ConcurrentHashMap<>();
    public final Optional<MMKV> mmkv;

    /**
     * If MMKV cannot be opened or the import fails, the error is swallowed; if opening failed, the
     * store stays empty, reads return their defaults and writes do nothing.
     */
    public MmkvStore(Context context, String str) {
        Optional<MMKV> optional = new Optional<>();
        this.mmkv = optional;
        try {
            optional.value = MMKV.mmkvWithID(str);
            // Pulls any SharedPreferences file of the same id into MMKV when the store is first
            // built.
            MmkvSharedPrefsImporter mmkvSharedPrefsImporter = new MmkvSharedPrefsImporter(context, str);
            Object obj = optional.value;
            if (obj != null) {
                mmkvSharedPrefsImporter.accept(obj);
            }
        } catch (Throwable unused) {
        }
    }

    public static MmkvStore getStore(Context context, String str) {
        MmkvStore mmkvStore;
        Map<String, MmkvStore> map = STORES;
        // The lock keeps two threads from building and importing the same id twice.
        synchronized (map) {
            mmkvStore = findStore(str);
            if (mmkvStore == null) {
                mmkvStore = new MmkvStore(context, str);
                map.put(str, mmkvStore);
            }
        }
        return mmkvStore;
    }

    /**
     * Returns null for an id never opened through getStore.
     */
    public static MmkvStore findStore(String str) {
        return STORES.get(str);
    }

    public int getInt(String str, int i) {
        // Unboxes the result; it falls back to the default when MMKV is absent.
        return (Integer) this.mmkv.map(new MmkvIntLookup(str, i)).orElse(i);
    }

    public long getLong(String str, long j) {
        return (Long) this.mmkv.map(new MmkvLongLookup(str, j)).orElse(j);
    }

    public String getString(String str, String str2) {
        String strOrElse = (String) this.mmkv.map(new MmkvStringLookup(str, str2)).orElse(str2);
        // A null value decoded from MMKV is replaced by the default.
        return strOrElse != null ? strOrElse : str2;
    }

    public void putInt(String str, int i) {
        // Empty or null keys are ignored; write failures are swallowed.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(str, i);
            } catch (Throwable unused) {
            }
        }
    }

    public void putLong(String str, long j) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(str, j);
            } catch (Throwable unused) {
            }
        }
    }

    public void putString(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(str, str2);
            } catch (Throwable unused) {
            }
        }
    }
}
