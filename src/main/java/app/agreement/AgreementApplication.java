/*
 * Holds the app's startup until the user has given consent. In any process other than the
 * agreement-auth one, a missing certificate file causes several steps: a lock file is created in
 * the cache directory, the consent activity is started, and attachBaseContext blocks, polling
 * every 100 ms until the lock is gone. If the certificate is still absent after that, startup
 * aborts with AgreementRefusedException. Outside the agreement process, it then fills
 * GameApplication's static fields from manifest metadata and registers activity tracking, and
 * onCreate calls initSdk.
 */
package app.agreement;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.ads.core.ActivityTracker;
import app.ads.core.ProcessUtils;
import app.channel.AdChannel;

import com.obvavo.core.component.AgreementAuthActivity;

import java.io.File;

public class AgreementApplication extends Application {

    /**
     * True only when the current process name is the package name followed by ":agreementAuth",
     * e.g. package p running as "p:agreementAuth".
     */
    public final boolean isAgreementProcess() {
        return TextUtils.equals(
                ProcessUtils.getCurrentProcessName(this),
                getPackageName() + ":agreementAuth"
        );
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        File certFile = new File(getFilesDir(), "agreement_auth.cert");
        // The agreement process is excluded because it shows the consent screen and would
        // otherwise wait on its own lock.
        if (!certFile.exists() && !isAgreementProcess()) {
            try {
                File lockFile = new File(getCacheDir(), "request_agreement_auth.lock");
                // A failure to create the lock is only printed; with no lock, the wait loop below
                // exits at once and the certificate check alone decides.
                if (!lockFile.exists()) {
                    lockFile.createNewFile();
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            Intent intent = new Intent(this, AgreementAuthActivity.class);
            // NEW_TASK is needed because an Application context, not an Activity, starts this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            try {
                // block until the agreement process removes the lock file
                File lockFile = new File(getCacheDir(), "request_agreement_auth.lock");
                // This runs on the thread calling attachBaseContext, so nothing else in this
                // process proceeds until the lock is gone; an interrupt ends the wait through the
                // catch.
                while (lockFile.exists()) {
                    Thread.sleep(100);
                    Log.d("ZTag","wait agreement auth");
                    if (lockFile.exists()) {
                        continue;
                    }
                    break;
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            // Still no certificate means consent was not given, and the throw ends this process's
            // startup.
            if (!certFile.exists()) {
                throw new AgreementRefusedException();
            }
        }
        if (!isAgreementProcess()) {
            // The cast requires the running application to be GameApplication or a subclass of it.
            GameApplication.application = (GameApplication) this;
            try {
                // A missing debug flag reads as false; other metadata lookup failures are
                // swallowed, leaving debugEnabled and adPlatform at their prior values.
                GameApplication.debugEnabled = Boolean.TRUE.equals(ProcessUtils.getMetaData(
                        this,
                        "ly_game_debug_flag_name"
                ));
                String name = ProcessUtils.getMetaData(
                        this,
                        "ly_ad_platform_name"
                );
                AdChannel type = AdChannel.NOTHING;

                // Matching is exact and case-sensitive against each channel's tag, and the first
                // match wins; a null, empty or unknown name keeps NOTHING.
                if (name != null && !"".equals(name)) {
                    for (AdChannel channel : AdChannel.values()) {
                        String tag = channel.tag;
                        if (tag.equals(name)) {
                            type = channel;
                            break;
                        }
                    }
                }
                GameApplication.adPlatform = type;
            } catch (Throwable ignored) {
            }
            new StringBuilder("AdPlatformType = ").append(GameApplication.getAdPlatform()).toString();
            registerActivityLifecycleCallbacks(
                    ActivityTracker.getInstance()
            );
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (!isAgreementProcess()) {
            initSdk();
        }
    }

    public void initSdk() {
        throw null;
    }
}
