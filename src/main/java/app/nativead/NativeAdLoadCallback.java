/*
 * Turns the result of a native ad fetch into calls on the request's load listener. An error passes
 * its code and message through, and an empty list is reported as failure 2001. Otherwise the first
 * ad becomes the controller's ad data and is wrapped in a NativeAdImpl for onAdLoadSuccess.
 */
package app.nativead;

import dispatch.AdResponseCallback;
import adsdk.internal.core.runtime.impl.fetch.model.AdData;
import app.error.AdErrorInfo;

import java.util.List;
import java.util.Objects;

public class NativeAdLoadCallback implements AdResponseCallback {
    public final NativeAdRequest request;

    @Override
    public void onError(AdErrorInfo error) {
        if (request.loadListener != null) {
            request.loadListener.onAdLoadFailed(error.code, error.message);
        }
    }

    @Override
    public void onSuccess(List<AdData> result) {
        Objects.requireNonNull(request);
        if (result.size() == 0) {
            if (request.loadListener != null) {
                request.loadListener.onAdLoadFailed(2001, "广告请求成功，无广告填充");
            }
        } else {
            AdData adData = result.get(0);
            // The controller keeps the same ad data, so later click and view tracking refer to
            // this ad; any other ads in the list are ignored.
            request.controller.adData = adData;
            NativeAdImpl ad = new NativeAdImpl();
            ad.adData = adData;
            if (request.loadListener != null) {
                request.loadListener.onAdLoadSuccess(ad);
            }
        }
    }

    public NativeAdLoadCallback(NativeAdRequest request) {
        this.request = request;
    }
}
