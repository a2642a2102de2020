/*
 * Holds a context and an optional DownloadInstallReceiver registered on it, and unregisters that
 * receiver when asked; cache is a static map shared by every instance.
 */
package market;

import android.content.Context;

import app.download.DownloadInstallReceiver;
import core.util.Logger;

import java.util.concurrent.ConcurrentHashMap;

public class MarketHelper {
    public static ConcurrentHashMap<String,String>  cache = new ConcurrentHashMap<>();
    public DownloadInstallReceiver receiver;
    public Context context;

    /**
     * Clears the listener before unregistering and then nulls the field, so a second call does
     * nothing; if unregistering fails, the error is logged and receiver stays set.
     */
    public void unregisterMarketReceiver() {
        Logger.debug("MiMarketHelper", "unRegisterMarketReceiver");
        try {
            if (receiver != null) {
                receiver.listener = null;
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("MiMarketHelper", "unRegisterMarketReceiver", e);
        }
    }
    
    public MarketHelper(Context context) {
        this.context = context;
    }
}
