/*
 * Per-ad state shared by the load callback: the loaded AdData, the caller's load listener and a
 * TemplateUIController created with it. notifyLoadFailed logs the error and forwards its code and
 * message.
 */
package app.template.ui;

import com.miui.zeus.mimo.sdk.TemplateAd;

import app.error.AdErrorInfo;
import core.util.Logger;
import dispatch.data.AdData;

public class TemplateAdState {

    public AdData adInfo;

    public TemplateAd.TemplateAdLoadListener loadListener;

    public TemplateUIController controller;


    public static void notifyLoadFailed(TemplateAdState adState, AdErrorInfo errorInfo) {
        Logger.error("TemplateAdImpl", "notifyLoadFailed error.code=" + errorInfo.code + ",error.msg=" + errorInfo.message);
        // With no listener set, a failure is only logged.
        if (adState.loadListener != null) {
            adState.loadListener.onAdLoadFailed(errorInfo.code, errorInfo.message);
        }
    }

    public TemplateAdState() {
        // This requires the SDK to be initialised, because the controller constructor calls
        // SdkGlobals.checkInit.
        controller = new TemplateUIController();
    }
}
