package com.obvavo.xiaomiAdapter.usercenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.xiaomi.account.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.core.ExtraBundle;
import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.LoginTask;
import f.c.e.usercenter.UserCenterManager;
import f.c.e.usercenter.UserInfoTask;
import f.c.e.usercenter.model.Message2;

/** The user center's rules, through UserCenterManager, its tasks and MiUserCenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiUserCenterTest {
    /** Records the one answer of a call. */
    static class Answer implements LoginListener {
        Boolean ok; Message2 msg;
        public void onSuccess(int what, Message2 m) { assertNull(ok); ok = true; msg = m; }
        public void onFailure(int what, Message2 m) { assertNull(ok); ok = false; msg = m; }
    }

    UserCenterManager manager;
    Activity activity;

    @Before
    public void setUp() {
        UserCenterManager.instance = null;
        UserCenterManager.init(RuntimeEnvironment.getApplication());
        manager = UserCenterManager.instance;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    Answer run(Runnable task, Answer answer) {
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    Answer login() {
        Answer a = new Answer();
        return run(new LoginTask(manager, activity, ExtraBundle.INSTANCE, a), a);
    }

    @Test
    public void everyLoginGivesTheInstallsOneAccount() {
        String id = login().msg.message;
        assertEquals(id, login().msg.message);
        assertEquals(id, MiUserCenter.userId);
    }

    @Test
    public void callsBeforeLoginAnswerFailure() {
        Answer a = new Answer();
        run(new UserInfoTask(manager, activity, new ExtraBundle(), a), a);
        assertFalse(a.ok);
        assertEquals(AccountService.CODE_NOT_LOGGED_IN, a.msg.code);
    }

    @Test
    public void exitCancelledKeepsTheGame() {
        Answer a = new Answer();
        manager.userCenter.exitGame(activity, a);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.ok);
        assertFalse(activity.isFinishing());
    }
}
