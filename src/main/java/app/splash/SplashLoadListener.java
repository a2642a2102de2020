/*
 * Passes ad request results to SplashAdImpl. A successful response goes to onLoadSuccess for
 * caching and display. An error goes to notifyLoadFailed, which logs it and forwards its code and
 * message to the listener.
 */
package app.splash;

import dispatch.AdResponseCallback;
import com.ads.sdk.internal.core.dispatch.model.AdData;
import core.util.Logger;
import app.error.AdErrorInfo;

import java.util.List;

public class SplashLoadListener implements AdResponseCallback {
    private static final String TAG = "SplashAdImpl";

    public final SplashAdImpl adImpl;

    public SplashLoadListener(SplashAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public void onSuccess(List<AdData> ads) {
        Logger.debug(TAG, "onLoad() onSuccess()");
        adImpl.onLoadSuccess(ads);
    }

    @Override
    public void onError(AdErrorInfo error) {
        Logger.error(TAG, "loadAndShow onFailure errorCode=" + error.code);
        adImpl.notifyLoadFailed(error);
    }
}
