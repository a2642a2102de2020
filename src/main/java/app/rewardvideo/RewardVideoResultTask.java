/*
 * Processes a successful reward video fetch on a pool thread. A null or empty list is reported as
 * failure 2001. Otherwise the listener hears onAdRequestSuccess, any DSP weights go to a mediation
 * listener, and the first ad becomes the controller's current ad. Each of its three resources is
 * then marked ready or sent to download, and a final notifyIfReady covers the case where no
 * download was needed.
 */
package app.rewardvideo;

import android.text.TextUtils;

import adsdk.internal.core.runtime.impl.fetch.model.AdData;
import core.util.Logger;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class RewardVideoResultTask implements Runnable {
    public final List ads;
    public final RewardVideoController controller;

    public RewardVideoResultTask(RewardVideoController controller, List ads) {
        this.controller = controller;
        this.ads = ads;
    }

    @Override
    public void run() {
        // This failure is reported directly on this pool thread, not through
        // ThreadUtil.runOnMainThread as download failures are.
        if (ads == null || ads.size() == 0) {
            Objects.requireNonNull(controller);
            Logger.error("RewardVideoAdImpl", "notifyLoadFailed error.code=2001,error.msg=广告请求成功，无广告填充");
            RewardVideoAd.RewardVideoLoadListener listener = controller.loadListener;
            if (listener != null) {
                listener.onAdLoadFailed(2001, "广告请求成功，无广告填充");
                return;
            }
            return;
        }
        // onAdRequestSuccess only means an ad was returned; onAdLoadSuccess waits until the
        // resources are ready.
        if (this.controller.loadListener != null) {
            Logger.debug("RewardVideoAdImpl", "onAdRequestSuccess");
            this.controller.loadListener.onAdRequestSuccess();
        }
        AdData ad = (AdData) this.ads.get(0);
        Objects.requireNonNull(controller);
        if (ad.getDspWeight() == null) {
            Logger.debug("RewardVideoAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            // Any exception from the reflective call, including a missing mediation class or a
            // null listener, is caught and logged, so resource loading below still runs.
            try {
                // Hands the DSP weights to the mediation adapter via reflection when it is the one listening
                if (controller.loadListener.getClass().toString().contains("MiMoAdRewardVideoAdapter")) {
                    Method setDspWeight = Class.forName("com.xiaomi.ad.mediation.mimo.MediationRewardVideoLoadListener").getMethod("setDspWeight", new Class[]{JSONArray.class});
                    setDspWeight.setAccessible(true);
                    setDspWeight.invoke(controller.loadListener, new Object[]{ad.getDspWeight()});
                }
            } catch (Exception e) {
                Logger.debugWithThrowable("RewardVideoAdImpl", "callBackDataToMediation:", e);
            }
        }
        AdData ad2 = (AdData) this.ads.get(0);
        // Set before any download starts, so the download listener can match finished URLs against
        // this ad.
        controller.currentAd = ad2;
        String url = ad2.getPrimaryResourceUrl();
        // A missing URL means nothing to fetch, so the flag is set at once, and a cached file
        // supplies the path without a download. Example: primary cached, tertiary absent,
        // secondary uncached; two flags are set here, and only the secondary download can complete
        // the load.
        if (!TextUtils.isEmpty(url)) {
            String path = controller.downloader.getCachedFilePath(url);
            if (TextUtils.isEmpty(path)) {
                Logger.debugJoin("RewardVideoAdImpl", "Start download resource: ", url);
                controller.startDownload(url);
            } else {
                Logger.debugJoin("RewardVideoAdImpl", "Resource is cached: ", url);
                ad2.primaryResourcePath = path;
                controller.primaryReady = true;
            }
        } else {
            controller.primaryReady = true;
        }
        String tertiaryUrl = ad2.tertiaryResourceUrl;
        if (!TextUtils.isEmpty(tertiaryUrl)) {
            String tertiaryPath = controller.downloader.getCachedFilePath(tertiaryUrl);
            if (TextUtils.isEmpty(tertiaryPath)) {
                Logger.debugJoin("RewardVideoAdImpl", "Start download resource: ", tertiaryUrl);
                controller.startDownload(tertiaryUrl);
            } else {
                Logger.debugJoin("RewardVideoAdImpl", "Resource is cached: ", tertiaryUrl);
                ad2.tertiaryResourcePath = tertiaryPath;
                controller.tertiaryReady = true;
            }
        } else {
            controller.tertiaryReady = true;
        }
        // The secondary resource is gated by hasSecondaryResource, not by the empty-URL check used
        // for the other two.
        if (ad2.hasSecondaryResource()) {
            String secondaryUrl = ad2.secondaryResourceUrl;
            String secondaryPath = controller.downloader.getCachedFilePath(secondaryUrl);
            if (TextUtils.isEmpty(secondaryPath)) {
                Logger.debugJoin("RewardVideoAdImpl", "Start download resource: ", secondaryUrl);
                controller.startDownload(secondaryUrl);
            } else {
                Logger.debugJoin("RewardVideoAdImpl", "Resource is cached: ", secondaryUrl);
                ad2.secondaryResourcePath = secondaryPath;
                controller.secondaryReady = true;
            }
        } else {
            controller.secondaryReady = true;
        }
        controller.notifyIfReady();
    }
}
