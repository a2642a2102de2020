/*
 * Turns an app store's result broadcasts into DownloadListener callbacks for one package.
 * onReceive drops intents with no action, with another action, or whose packageName extra differs
 * from the one given at construction. For the rest it reads the errorCode, progress and status
 * extras on a ThreadPools.executor thread and dispatches on errorCode, and for code 5 also on
 * status. Callbacks therefore run off the main thread, and every callback with a task parameter
 * receives null, since no DownloadTask exists on this path.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import core.util.Logger;
import core.util.ThreadPools;

/**
 * 接收应用商店通过广播发送的下载安装结果
 */
public class DownloadInstallReceiver extends BroadcastReceiver {

    /**
     * Compared with the broadcast's packageName extra through TextUtils.equals, so a null here
     * matches only a broadcast that carries no such extra.
     */
    public String packageName;
    /**
     * Set by the caller after construction; while it is null, events are only logged.
     */
    public DownloadListener listener;

    public DownloadInstallReceiver(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // The action is compared exactly, so any other broadcast delivered to this receiver is
        // ignored.
        if (!"com.xiaomi.market.DOWNLOAD_INSTALL_RESULT".equals(intent.getAction())) {
            return;
        }
        String packageName = intent.getStringExtra("packageName");
        if (TextUtils.equals(this.packageName, packageName)) {
            // Extras are read and listeners called on the shared executor rather than on the
            // receiver's main thread; the intent is final so the Runnable can still read it after
            // onReceive returns.
            ThreadPools.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Integer.MIN_VALUE marks a missing extra; as errorCode it matches no case, so
                    // a broadcast carrying only progress=40 is logged and nothing is dispatched.
                    int errorCode = intent.getIntExtra("errorCode", Integer.MIN_VALUE);
                    int progress = intent.getIntExtra("progress", Integer.MIN_VALUE);
                    int status = intent.getIntExtra("status", Integer.MIN_VALUE);
                    Logger.debugJoin("MarketDownloadBroadcastReceiver",
                            "code=", errorCode,
                            ",progress=", progress,
                            ",status=", status);
                    // Codes not listed below fall out of the switch without any callback.
                    switch (errorCode) {
                        case 1://onDownloadStart
                            Logger.debug("MarketDownloadBroadcastReceiver", "onDownloadStart");
                            if(listener != null){
                                listener.onDownloadStarted(null);
                            }
                            break;
                        case 2://onDownloadSuccess
                            Logger.debug("MarketDownloadBroadcastReceiver", "onDownloadSuccess");
                            if(listener != null){
                                listener.onDownloadFinished(null,null);
                            }
                            break;
                        case 3://onInstallStart
                            Logger.debug("MarketDownloadBroadcastReceiver", "onInstallStart");
                            if(listener != null){
                                listener.onInstallStart();
                            }
                            break;
                        case 4://onInstallSuccess
                            Logger.debug("MarketDownloadBroadcastReceiver", "onInstallSuccess");
                            if(listener != null){
                                listener.onInstallSuccess();
                            }
                            break;
                        case -2://onDownloadFail
                            Logger.debug("MarketDownloadBroadcastReceiver", "onDownloadFail");
                            if(listener != null){
                                // The status extra, not errorCode, is passed on as the failure
                                // code.
                                listener.onDownloadFailed(null,status);
                            }
                            break;
                        // Code 5 carries its meaning in status: status -2 with progress 40 gives
                        // onDownloadProgress(null, 40), status -3 gives onDownloadPaused, and any
                        // other status is dropped; these -2 and -3 are unrelated to the top-level
                        // codes of the same value.
                        case 5:
                            switch (status) {
                                case -2://onDownloadingProgress
                                    Logger.debug("MarketDownloadBroadcastReceiver", "onDownloadingProgress");
                                    if(listener != null){
                                        listener.onDownloadProgress(null,progress);
                                    }
                                    break;
                                case -3://onDownloadPause
                                    Logger.debug("MarketDownloadBroadcastReceiver", "onDownloadPause");
                                    if(listener != null){
                                        listener.onDownloadPaused(null);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case -3://onInstallFail
                            Logger.debug("MarketDownloadBroadcastReceiver", "onInstallFail");
                            if(listener != null){
                                // As with download failure, status is forwarded as the install
                                // failure code.
                                listener.onInstallFailed(status);
                            }
                            break;

                        case -8://onCancelDownload
                            Logger.debug("MarketDownloadBroadcastReceiver", "onCancelDownload");
                            if(listener != null){
                                listener.onCancelDownload();
                            }
                            break;
                    }
                }
            });
        }

    }
}
