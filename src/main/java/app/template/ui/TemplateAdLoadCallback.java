/*
 * Receives the result of a template ad request and reports it through the load listener kept in a
 * shared TemplateAdState. Errors go to TemplateAdState.notifyLoadFailed. A success stores the
 * first AdData in the state and calls onAdLoaded, while an empty result is reported as failure
 * 2001.
 */
package app.template.ui;

import com.miui.zeus.mimo.sdk.TemplateAd;

import app.error.AdErrorInfo;
import core.util.Logger;
import dispatch.AdResponseCallback;
import dispatch.data.AdData;

import java.util.List;

/**
 * 模板广告异步回调
 */
public class TemplateAdLoadCallback implements AdResponseCallback {

    public final TemplateAdState adState;

    public TemplateAdLoadCallback(TemplateAdState adState) {
        this.adState = adState;
    }

    @Override
    public void onError(AdErrorInfo errorInfo) {
        Logger.error("TemplateAdImpl", "loadAndShow onFailure errorCode=" + errorInfo.code);
        TemplateAdState.notifyLoadFailed(this.adState, errorInfo);
    }

    @Override
    public void onSuccess(List<AdData> adDatas) {
        // A successful response with an empty list is reported as load failure 2001 rather than
        // success, and adInfo keeps its earlier value.
        if (adDatas.size() == 0) {
            Logger.error("TemplateAdImpl", "notifyLoadFailed error.code=2001,error.msg=广告请求成功，无广告填充");
            TemplateAd.TemplateAdLoadListener loadListener = this.adState.loadListener;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(2001, "广告请求成功，无广告填充");
            }
        } else {
            Logger.debug("TemplateAdImpl", "onLoad() onSuccess()");
            // Only the first entry is kept; any further entries in the list are ignored.
            AdData adData = adDatas.get(0);
            Logger.debug("TemplateAdImpl", "handleAdRequestSuccess");
            // Stored before onAdLoaded is called, so the state already holds this ad by the time
            // the listener runs.
            this.adState.adInfo = adData;
            TemplateAd.TemplateAdLoadListener loadListener = this.adState.loadListener;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }
    }
}
