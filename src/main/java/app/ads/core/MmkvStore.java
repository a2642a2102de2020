/*
 * Wraps one MMKV instance per id, cached in STORES so that each id is opened once per process.
 * Opening a store imports and clears any SharedPreferences file of the same name. If opening
 * throws, the store keeps an empty Optional, so every get returns its default and every put does
 * nothing. Reads go through the Mmkv lookup mappers, which also turn decoding errors into
 * defaults.
 */
package app.ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvStore {
    public static final Map<String, MmkvStore> STORES = new ConcurrentHashMap<>();
    public final Optional<MMKV> mmkv;

    public MmkvStore(Context context, String id) {
        Optional<MMKV> optional = new Optional<>();
        this.mmkv = optional;
        // Any Throwable from opening or importing is swallowed; if it came from mmkvWithID, value
        // stays null.
        try {
            optional.value = MMKV.mmkvWithID(id);
            MmkvSharedPrefsImporter mmkvSharedPrefsImporter = new MmkvSharedPrefsImporter(context, id);
            Object obj = optional.value;
            if (obj != null) {
                mmkvSharedPrefsImporter.accept(obj);
            }
        } catch (Throwable unused) {
        }
    }

    public static MmkvStore getStore(Context context, String id) {
        MmkvStore mmkvStore;
        Map<String, MmkvStore> map = STORES;
        // The lock makes check-and-create atomic, so two first callers for one id share a single
        // store; findStore reads the ConcurrentHashMap without the lock.
        synchronized (map) {
            mmkvStore = findStore(id);
            if (mmkvStore == null) {
                mmkvStore = new MmkvStore(context, id);
                map.put(id, mmkvStore);
            }
        }
        return mmkvStore;
    }

    public static MmkvStore findStore(String id) {
        return STORES.get(id);
    }

    public int getInt(String key, int defaultValue) {
        // For example, getInt("k", 5) returns 5 when the store failed to open or holds no "k".
        return (Integer) this.mmkv.map(new MmkvIntLookup(key, defaultValue)).orElse(defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return (Long) this.mmkv.map(new MmkvLongLookup(key, defaultValue)).orElse(defaultValue);
    }

    public String getString(String key, String defaultValue) {
        String strOrElse = (String) this.mmkv.map(new MmkvStringLookup(key, defaultValue)).orElse(defaultValue);
        return strOrElse != null ? strOrElse : defaultValue;
    }

    public void putInt(String key, int value) {
        // TextUtils.isEmpty is true for both null and "", so such keys are ignored; errors from
        // encode are swallowed.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(key, value);
            } catch (Throwable unused) {
            }
        }
    }

    public void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(key, value);
            } catch (Throwable unused) {
            }
        }
    }

    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Object obj = this.mmkv.value;
        if (obj != null) {
            MMKV mmkv = (MMKV) obj;
            try {
                mmkv.encode(key, value);
            } catch (Throwable unused) {
            }
        }
    }
}
