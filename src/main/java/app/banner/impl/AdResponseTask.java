/*
 * Runs off the callback thread after a banner load request returns. It turns the returned ad list
 * into either a load failure or a ready ad. Only the first ad is used: its DSP weights go to a
 * mediation listener, if one is attached. If its resource is already cached, it becomes the
 * banner's current ad and success is posted. Otherwise a download listener is registered and the
 * download is started.
 */
package app.banner.impl;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.BannerAd;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import app.ad.model.AdData;
import core.util.Logger;
import core.util.ThreadUtil;

public class AdResponseTask implements Runnable {

    public final BannerAdImpl impl;

    public final List responses;

    public AdResponseTask(BannerAdImpl bannerImpl, List list) {
        impl = bannerImpl;
        responses = list;
    }

    @Override
    public void run() {
        Logger.debug("BannerAdImpl", "handleAdResponse");
        // A null list and an empty list are handled the same way: error 2001 ("request succeeded,
        // no ad fill") goes to the load listener, if there is one.
        if (responses == null || responses.size() == 0) {
            Logger.error("BannerAdImpl", "notifyLoadFailederrorCode=" + 2001 + ",errorMsg=" + "广告请求成功，无广告填充");
            BannerAd.BannerLoadListener loadListener = impl.loadListener;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(2001, "广告请求成功，无广告填充");
            }
            return;
        }
        // Only the first ad in the list is read here and below; any others are ignored.
        AdData mediationAd = (AdData) responses.get(0);
        if (mediationAd.getDspWeight() == null) {
            Logger.debug("BannerAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // The mediation adapter receives the DSP weights through reflection
                if (impl.loadListener.getClass().toString().contains("MiMoAdBannerNewAdapter")) {
                    Method method = Class.forName("com.xiaomi.ad.mediation.mimo.MediationBannerAdLoadListener")
                            .getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(impl.loadListener, mediationAd.getDspWeight());
                }
            } catch (Exception e) {
                Logger.exception("BannerAdImpl", "callBackDataToMediation:", e);
            }
        }
        AdData ad = (AdData) responses.get(0);
        String url = ad.getResourceUrl();
        String cachedPath = impl.resourceManager.getCachedPath(url);
        // A null or empty cached path counts as not cached.
        if (!TextUtils.isEmpty(cachedPath)) {
            Logger.debugJoin("BannerAdImpl", "Resource is cached: ", url);
            ad.localResourcePath = cachedPath;
            impl.adData = ad;
            // Success is posted as a task instead of being called directly on this worker thread.
            ThreadUtil.post(new LoadSuccessTask(impl));
        } else {
            Logger.debugJoin("BannerAdImpl", "Start download resource: ", url);
            // This is an inner-class listener bound to this banner; the second argument is passed
            // as null.
            BannerAdImpl.DownloadListener downloadListener = impl.new DownloadListener(ad, null);
            impl.resourceManager.addDownloadCallback(downloadListener);
            impl.resourceManager.download(url);
        }
    }
}
