/*
 * Holds one shared static preference store named for the advertising ID.
 */
package app.adid;

import core.util.PrefsStore;

public class AdIdHolder {
    public static PrefsStore advertisingId = new PrefsStore("google_advertising_id");
}
