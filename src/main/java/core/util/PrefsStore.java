/*
 * Opens a private SharedPreferences file by name through the SDK's app context. Constructing one
 * before SdkGlobals has a context throws IllegalStateException.
 */
package core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public SharedPreferences prefs;

    public PrefsStore(String name) {
        SdkGlobals.checkInit();
        this.prefs = SdkGlobals.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
