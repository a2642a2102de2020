/*
 * Moves the SharedPreferences file named prefsName into the given MMKV instance, then empties that
 * file.
 */
package app.ads.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import app.ads.core.fn.Consumer;

/** 将同名 SharedPreferences 的数据迁移到 MMKV 后清空 */
public final class MmkvSharedPrefsImporter implements Consumer {
    public final Context context;
    public final String prefsName;

    public MmkvSharedPrefsImporter(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        MMKV mmkv = (MMKV) obj;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(sharedPreferences);
        // commit writes the clearing at once, so a later open of the store finds nothing to import
        // and cannot copy old values over newer MMKV ones.
        sharedPreferences.edit().clear().commit();
    }
}
