/*
 * Hands ad requests to one shared RequestQueue through a lazily created singleton. Up to ten
 * requests run at once on ThreadUtil's cached pool, and the rest wait in the queue's pending list.
 * startRequest needs SdkGlobals to hold an app context first. The Wi-Fi/4G check only logs a
 * warning and never stops a request.
 */
package ad.invoker;

import android.content.Context;

import app.landing.ResourceUtils;
import sdk.ad.core.base.impl.network.RequestQueue;
import sdk.ad.core.base.impl.network.RequestTask;
import sdk.ad.core.base.impl.network.model.AdRequest;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadUtil;
import sdk.ad.core.base.impl.util.network.NetworkType;

public class AdInvoker {

    public static volatile AdInvoker instance;

    /**
     * Double-checked lazy init; the field is volatile, so no thread sees a partly built instance.
     * It is public, so it can also be assigned from outside.
     */
    public static AdInvoker getInstance() {
        if (instance == null) {
            synchronized (AdInvoker.class) {
                if (instance ==null) {
                    instance = new AdInvoker();
                }
            }
        }
        return instance;
    }

    /**
     * 请求接口
     *  @param request
     */
    public void startRequest(AdRequest request) {
        Logger.info("MimoAdInvoker",  "startRequest");
        try {
            SdkGlobals.checkInit();


            Context context = SdkGlobals.appContext;
            ResourceUtils.getNetworkType(context);
            boolean networkAvailable = ResourceUtils.isNetworkType(context, NetworkType.NETWORK_WIFI.value)
                    || ResourceUtils.isNetworkType(context, NetworkType.NETWORK_4G.value);
            if (!networkAvailable) {
                Logger.warn("MimoAdInvoker",  "slow network");
            }
            Logger.info("MimoAdInvoker",  "start real time request");
            // Holding the queue's lock makes the size check and the add one step within this
            // method, so two callers that both see 9 running cannot raise the count to 11.
            synchronized (requestQueue) {
                // Up to 10 requests run at once; further ones wait
                if (requestQueue.runningRequests.size() < 10) {
                    requestQueue.runningRequests.add(request);
                    ThreadUtil.cachedExecutor.execute(new RequestTask(requestQueue, request));
                } else {
                    requestQueue.pendingRequests.add(request);
                }
            }
        } catch (Exception e) {
            // Any exception, including the IllegalStateException from an uninitialised SDK, is
            // only logged. The request is then dropped: it is neither queued nor retried.
            Logger.errorWithThrowable("MimoAdInvoker",  "getAdResponse exception:", e);
        }
    }

    /**
     * Each instance builds its own queue. An instance made directly rather than through
     * getInstance does not share the singleton's running limit.
     */
    public AdInvoker() {
        requestQueue = new RequestQueue();
    }

    public RequestQueue requestQueue;
}
