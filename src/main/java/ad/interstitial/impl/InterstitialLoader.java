package ad.interstitial.impl;

import app.error.AdErrorInfo;
import core.util.ThreadPools;
import core.util.ThreadUtil;
import dispatch.AdResponseCallback;
import dispatch.model.AdData;

import java.util.List;

/**
 * Receives the ad request result. Success hands the list to a background task; failure goes to
 * the load listener on the main thread.
 */
public class InterstitialLoader implements AdResponseCallback {

    public final InterstitialAdImpl impl;

    public InterstitialLoader(InterstitialAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onSuccess(List<AdData> list) {
        // 广告请求成功，缓存图片等资源
        ThreadPools.scheduledExecutor.submit(new ResourceLoadTask(this.impl, list));
    }

    @Override
    public void onError(AdErrorInfo adError) {
        ThreadUtil.runOnMainThread(new LoadFailureNotifier(impl, adError));
    }

}
