/*
 * Runs on a background executor after a successful ad response and prepares the first ad for
 * display. A null or empty list fails the load with code 2001. Otherwise it may hand the ad's DSP
 * weight to a mediation listener through reflection, then stores the ad on the impl. For the
 * image, and for a video ad's video and optional end card, it records an already cached file path
 * and sets the ready flag or starts a download. The final readiness check reports success at once
 * when everything was cached.
 */
package ad.interstitial.impl;

import android.text.TextUtils;

import app.error.AdErrorCode;
import app.error.AdErrorInfo;
import core.util.Logger;
import core.util.ThreadUtil;
import dispatch.model.AdData;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class ResourceLoadTask implements Runnable {

    public final InterstitialAdImpl impl;
    public final List<AdData> adDataList;

    public ResourceLoadTask(InterstitialAdImpl impl, List<AdData> adDataList) {
        this.impl = impl;
        this.adDataList = adDataList;
    }

    @Override
    public void run() {
        if (adDataList == null || adDataList.size() == 0) {
            // 没有广告填充
            ThreadUtil.runOnMainThread(new LoadFailureNotifier(impl, new AdErrorInfo(AdErrorCode.ERROR_2001)));
            // Returns before impl.adData is set, so no downloads start.
            return;
        }
        AdData firstAd = adDataList.get(0);
        // The weight step is skipped when the first ad has no weight, and it never blocks loading.
        if (firstAd.getDspWeight() == null) {
            Logger.debug("InterstitialAdImpl", "callBackDataToMediation:  jsonArray is null");
        } else {
            try {
                // Matches the listener's class name by substring against two adapter names, so
                // only those listeners get the weight, through a method looked up on an interface
                // loaded by name.
                if (impl.loadListener.getClass().toString().contains("MiMoAdFullScreenInterstitialAdapter")
                        || impl.loadListener.getClass().toString().contains("MiMoAdInterstitialAdapter")) {
                    // 通过反射把DSP权重回传给聚合平台的监听器
                    Method method = Class.forName("com.xiaomi.ad.mediation.mimo.MediationInterstitialAdLoadListener")
                            .getMethod("setDspWeight", JSONArray.class);
                    method.setAccessible(true);
                    method.invoke(impl.loadListener, firstAd.getDspWeight());
                }
            } catch (Exception e) {
                // Any failure, such as an absent interface class or a null load listener, is
                // caught here and logged, and loading continues.
                Logger.logException("InterstitialAdImpl", "callBackDataToMediation:", e);
            }
        }

        // 目前只取第一条广告信息进行展示
        impl.adData = adDataList.get(0);

        // 下载图片
        String imgUrl = impl.adData.getImageUrl();
        // A null or empty path means the file is not cached, so a download starts and the callback
        // fills imageLocalPath when it finishes.
        String filePath = impl.resourceManager.getCachedFilePath(imgUrl);
        if (!TextUtils.isEmpty(filePath)) {
            // 资源已被缓存
            Logger.debugJoin("InterstitialAdImpl", "Resource is cached: ", imgUrl);
            impl.adData.imageLocalPath = filePath;
            impl.imageReady = true;
        } else {
            Logger.debugJoin("InterstitialAdImpl", "Start download resource: ", imgUrl);
            impl.downloadResource(imgUrl);
        }

        // Non-video ads need no video or end card, so both flags are set true and only the image
        // gates success.
        if (!impl.adData.isVideoAd()) {
            // 非视频广告
            impl.videoReady = impl.endCardReady = true;
        } else {
            // 下载视频
            String video = impl.adData.videoUrl;
            String videoPath = impl.resourceManager.getCachedFilePath(video);
            if (!TextUtils.isEmpty(videoPath)) {
                // 视频已缓存
                Logger.debugJoin("InterstitialAdImpl", "Resource is cached: ", video);
                impl.adData.videoLocalPath = videoPath;
                impl.videoReady = true;
            } else {
                Logger.debugJoin("InterstitialAdImpl", "Start download resource: ", video);
                impl.downloadResource(video);
            }

            // 下载尾帧
            String endCard = impl.adData.endCardUrl;
            // A missing end-card URL counts as ready, while the video URL is always looked up.
            if (!TextUtils.isEmpty(endCard)) {
                String endCardPath = impl.resourceManager.getCachedFilePath(endCard);
                if (TextUtils.isEmpty(endCardPath)) { // 尾帧未被缓存
                    Logger.debugJoin("InterstitialAdImpl", "Start download resource: ", endCard);
                    impl.downloadResource(endCard);
                } else {
                    // 尾帧已缓存
                    Logger.debugJoin("InterstitialAdImpl", "Resource is cached: ", endCard);
                    impl.adData.endCardLocalPath = endCardPath;
                    impl.endCardReady = true;
                }
            } else {
                // 没有尾帧
                impl.endCardReady = true;
            }
        }
        // Example: with image and video cached and no end card, all three flags are true here, so
        // success is posted with no download. If a download was started, its flag is still false
        // on a fresh impl, and the download callback's own check completes the load.
        impl.notifyLoadSuccessIfReady();
    }

}
