/*
 * Shows that cancelling the exit dialog opened by the user center's exitGame gives its listener a
 * single failure answer and leaves the activity running. Before each test the static manager is
 * rebuilt from init on the application, and a plain resumed activity hosts the dialog.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.UserCenterManager;
import f.c.e.usercenter.model.LoginMessage;

/** The exit's cancel path, through UserCenterManager and MiUserCenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiUserCenterTest {
    /** Records the one answer of a call. */
    static class Answer implements LoginListener {
        /**
         * ok stays null until an answer arrives; true means success and false means failure.
         */
        Boolean ok; LoginMessage msg;
        /**
         * assertNull fails on a second answer, so the listener proves that the call answers only
         * once.
         */
        public void onSuccess(int code, LoginMessage m) { assertNull(ok); ok = true; msg = m; }
        public void onFailure(int code, LoginMessage m) { assertNull(ok); ok = false; msg = m; }
    }

    UserCenterManager manager;
    Activity activity;

    @Before
    public void setUp() {
        // instance is static; it is cleared so that a manager left by an earlier test is not
        // reused.
        UserCenterManager.instance = null;
        UserCenterManager.init(RuntimeEnvironment.getApplication());
        manager = UserCenterManager.instance;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void exitCancelledKeepsTheGame() {
        Answer a = new Answer();
        manager.userCenter.exitGame(activity, a);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If no answer arrived, unboxing the null ok throws, so this line also proves that an
        // answer came.
        assertFalse(a.ok);
        assertFalse(activity.isFinishing());
    }
}
