/*
 * Deletes the APK belonging to the handler's current ad, rebuilding the path from the download
 * directory and the md5-of-URL file name that AdClickHandler uses when downloading.
 */
package ad.click.handler;

import android.text.TextUtils;

import app.landing.ResourceUtils;
import core.util.HashUtil;

import java.io.File;

public class ApkCleanupTask implements Runnable{
    public final AdClickHandler handler;

    public ApkCleanupTask(AdClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Dereferences currentAdInfo, so this must run only after a click has set it, as
        // InstallReceiver ensures.
        String filePath = ResourceUtils.getDownloadDir(this.handler.context) + "/" + HashUtil.md5(this.handler.currentAdInfo.downloadUrl) + ".apk";
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            ResourceUtils.deleteFile(file);
        }
    }
}
