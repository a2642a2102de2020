package com.obvavo.core.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvavo.core.R;

import app.ads.core.Optional;
import app.agreement.ui.AuthDialogCancelListener;
import app.agreement.ui.AuthDialogConfirmListener;
import app.agreement.ui.AuthAcceptClickListener;
import app.agreement.ui.AuthRefuseClickListener;
import app.agreement.ui.AuthPrivacyClickListener;
import app.agreement.ui.AuthUserAgreementClickListener;
import app.agreement.ui.CloseSystemDialogFilter;
import app.agreement.ui.HomeKeyReasonExtractor;
import app.agreement.ui.HomeKeyReceiverCallback;
import app.agreement.ui.UnregisterReceiverCallback;
import f.c.d.dialog.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Agreement screen of the ":agreementAuth" process, started by AgreementApplication while the
 * main process waits on the lock file. Accepting writes files/agreement_auth.cert, refusing
 * leaves it absent; both remove the lock. Uses no AppConfig, MMKV or GameApplication statics,
 * none of which is set up in this process.
 */
public class AgreementAuthActivity extends Activity {
    public Handler handler;
    public HomeKeyReceiver homeKeyReceiver;
    private boolean ready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_auth);
        AuthHandler authHandler = new AuthHandler(this);
        // Set before the buttons, the receiver and Back can post to it.
        handler = authHandler;
        findViewById(R.id.agreement_accept).setOnClickListener(new AuthAcceptClickListener(authHandler));
        findViewById(R.id.agreement_refuse).setOnClickListener(new AuthRefuseClickListener(authHandler));
        findViewById(R.id.agreement_user_link).setOnClickListener(new AuthUserAgreementClickListener(authHandler));
        findViewById(R.id.agreement_privacy_link).setOnClickListener(new AuthPrivacyClickListener(authHandler));
        homeKeyReceiver = new HomeKeyReceiver(this);
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // ready turns true only after the receiver is registered; until then, home broadcasts are
        // not acted on.
        ready = true;
    }

    @Override
    public void onBackPressed() {
        // Leaving without an answer would keep the main process waiting: Back asks to refuse.
        handler.sendEmptyMessage(1005);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new UnregisterReceiverCallback(this).unregister();
    }

    /**
     * False until onCreate has finished, so a home broadcast cannot reach a null handler.
     */
    public static boolean canHandleHomeKey(AgreementAuthActivity activity) {
        return activity.ready;
    }

    /**
     * Home leaves the agreement unanswered; it counts as a refusal so the main process ends
     * instead of waiting.
     */
    public static void handleHomeKey(AgreementAuthActivity activity) {
        // 1004 refuses at once, without the confirm dialog that Back and the refuse button get
        // through 1005.
        activity.handler.sendEmptyMessage(1004);
    }

    private void answer(boolean accepted) {
        try {
            if (accepted) {
                // The file holds the accept time in milliseconds as decimal text; the main process
                // only needs it to exist.
                FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "agreement_auth.cert"));
                out.write(String.valueOf(System.currentTimeMillis()).getBytes());
                out.close();
            }
        } catch (Throwable ignored) {
            // A failure is only printed and the answer still completes; without the cert the main
            // process treats it as a refusal.
            ignored.printStackTrace();
        }
        // Removing the lock releases the main process, which goes on only if the cert exists.
        new File(getCacheDir(), "request_agreement_auth.lock").delete();
        finish();
    }

    public static class AuthHandler extends Handler {
        public final AgreementAuthActivity outer;

        public AuthHandler(AgreementAuthActivity outer) {
            // Main looper, so answer and the dialogs always run on the UI thread.
            super(Looper.getMainLooper());
            this.outer = outer;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001: // accept
                    outer.answer(true);
                    break;
                case 1002:
                    DialogUtils.showTermsDialog(outer, 2);
                    break;
                case 1003:
                    DialogUtils.showTermsDialog(outer, 1);
                    break;
                case 1004: // refusal confirmed
                    outer.answer(false);
                    break;
                case 1005: // refuse: ask to confirm
                    // The confirm listener is given this handler so a confirmed refusal returns
                    // here.
                    DialogUtils.showConfirmDialog(outer, outer.getString(R.string.agreement_refuse_confirm),
                            new AuthDialogConfirmListener(this), AuthDialogCancelListener.INSTANCE);
                    break;
            }
        }
    }

    public static class HomeKeyReceiver extends BroadcastReceiver {
        public final AgreementAuthActivity outer;

        public HomeKeyReceiver(AgreementAuthActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The callback runs only when the filtered intent yields an extracted reason.
            Optional.of(intent)
                    .map(CloseSystemDialogFilter.INSTANCE)
                    .map(HomeKeyReasonExtractor.INSTANCE)
                    .ifPresent(new HomeKeyReceiverCallback(this));
        }
    }
}
