package com.obvavo.xiaomiAdapter.usercenter;

import com.xiaomi.account.AccountService;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;

/**
 * Passes one answer of the account service on: code 0 to onSuccess, any other to onFailure.
 */
public class AccountAnswer implements AccountService.Callback {
    public final LoginListener callback;

    public AccountAnswer(LoginListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String data) {
        if (code == AccountService.CODE_OK) {
            // Both branches give the listener the same code and the service's data, wrapped in one
            // LoginMessage.
            callback.onSuccess(code, new LoginMessage(data, code));
        } else {
            callback.onFailure(code, new LoginMessage(data, code));
        }
    }
}
