/*
 * Holds ad requests in two deques, pending and running, and moves them through AdRequestTask
 * instances. When a task ends, finishTask removes it from running and starts the head of pending
 * on a cached executor, all under the dispatcher's lock. parseAds turns a response's ads array
 * into AdData and copies refreshInterval and carouselLimit from the response extras into each
 * entry.
 */
package dispatch;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import core.util.Logger;
import core.util.ThreadUtil;
import dispatch.model.AdData;
import dispatch.model.AdRequest;
import dispatch.model.AdResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dispatcher {
    /**
     * Requests waiting for a running slot; finishTask reads and changes it under the dispatcher's
     * lock.
     */
    public final Deque<AdRequest> pending = new ArrayDeque<>();
    /**
     * Requests whose AdRequestTask has been started.
     */
    public final Deque<AdRequest> running = new ArrayDeque<>();

    // Removes the finished request and starts the next pending one, if any
    public static void finishTask(Dispatcher dispatcher, AdRequest request) {
        // Holding the lock makes removal and promotion one step, so two tasks that finish together
        // cannot take the same pending entry.
        synchronized (dispatcher) {
            dispatcher.running.remove(request);
            if (dispatcher.pending.size() > 0) {
                // poll takes the head of the deque, and the promoted request is added to running
                // before its task starts.
                request = dispatcher.pending.poll();
                dispatcher.running.add(request);
                ThreadUtil.cachedExecutor.execute(new AdRequestTask(dispatcher, request));
            }
        }
    }

    /**
     * Turns each element of the response's ads array into AdData. An element that is not a JSON
     * object is logged and skipped. Returns an empty list for a null or unsuccessful response, or
     * one without ads.
     */
    public static List<AdData> parseAds(Dispatcher dispatcher, AdResponse response) {
        List<AdData> list = new ArrayList<>();
        if (response != null && response.isSuccess()) {
            JSONArray jsonArray = null;
            if(response.hasAds() && response.isSuccess()) {
                jsonArray = response.ads;
            }
            JSONObject extJsonObject =response.extras;
            JSONObject adObject;
            // The null check also covers a response without ads, which gives an empty list.
            for (int index = 0; jsonArray != null && index < jsonArray.length();index ++) {
                try {
                    adObject = jsonArray.getJSONObject(index);
                    AdData adData = GsonHolder.getGson().fromJson(adObject.toString(), AdData.class);
                    if(extJsonObject != null && adData != null) {
                        try {
                            // optLong and optInt return 0 when a key is absent, so missing extras
                            // set both fields to 0.
                            long refreshInterval = extJsonObject.optLong("refreshInterval");
                            int carouselLimit = extJsonObject.optInt("carouselLimit");
                            adData.refreshInterval = refreshInterval;
                            adData.carouselLimit = carouselLimit;
                        } catch (Exception e) {
                            Logger.errorWithThrowable("Dispatcher", "addAdSdkInfo e : ", e);
                        }
                    }
                    list.add(adData);

                } catch (JSONException e2) {
                    // Only the element that fails is skipped; later elements are still parsed.
                    Logger.errorWithThrowable("Dispatcher", "parseResponse Exception e:", e2);
                }
            }

        }
        return list;
    }

}
