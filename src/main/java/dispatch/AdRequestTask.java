/*
 * Runs one ad request as a Runnable and hands the result to the request's callback. It picks an
 * endpoint, fetches through AdFetcher, turns a successful response into AdData via
 * Dispatcher.parseAds, and otherwise builds an AdErrorInfo. Dispatcher.finishTask runs in finally,
 * so the next pending request starts whatever the outcome.
 */
package dispatch;

import app.error.AdErrorInfo;
import core.util.Logger;
import core.util.SdkGlobals;
import dispatch.model.AdData;
import dispatch.model.AdRequest;
import dispatch.model.AdResponse;
import network.http.ApiResult;

import java.util.List;

public class AdRequestTask implements Runnable {
    public final Dispatcher dispatcher;
    public final AdRequest request;

    public AdRequestTask(Dispatcher dispatcher, AdRequest adRequest) {
        this.dispatcher = dispatcher;
        this.request = adRequest;
    }

    @Override
    public void run() {
        try {
            AdFetcher fetcher;
            ApiResult<AdResponse> result;
            // Choose the test endpoint when the SDK runs in test mode
            boolean test = SdkGlobals.testMode;
            if (test) {
                fetcher = new AdFetcher("https://test.ads-host.example/union/fetchAds");
            } else {
                fetcher = new AdFetcher("https://api.ads-host.example/union/fetchAds");
            }
            SdkGlobals.checkInit();
            result = fetcher.fetch(SdkGlobals.appContext, request);

            // Also requires the response's own isSuccess, a stricter test than the success
            // AdFetcher records.
            if (result.data != null && result.error == null && result.data.isSuccess()) {
                List<AdData> data = Dispatcher.parseAds(dispatcher, result.data);
                request.callback.onSuccess(data);
            } else {
                AdErrorInfo errorInfo = new AdErrorInfo();
                // A non-zero server errorCode and its message take priority; otherwise the code
                // comes from the transport error.
                if (result.data != null && result.data.errorCode != 0) {
                    errorInfo.code = result.data.errorCode;
                    errorInfo.message = result.data.message;
                } else {
                    errorInfo.code = result.error.code;
                }
                Logger.error("Dispatcher", "request error errorCode=" + errorInfo.code);
                request.callback.onError(errorInfo);
            }
        } catch (Exception e) {
            // This error carries only a message. Exceptions thrown by the callbacks also land
            // here.
            AdErrorInfo errorInfo = new AdErrorInfo();
            errorInfo.message = "Dispatcher request exception";
            request.callback.onError(errorInfo);
            Logger.errorWithThrowable("Dispatcher", "execute exception:", e);
        } finally {
            // Runs even after an exception, so the request leaves running and the queue keeps
            // moving.
            Dispatcher.finishTask(dispatcher, request);
        }
    }
}
