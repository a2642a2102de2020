package com.obvavo.xiaomiAdapter.usercenter;

import com.xiaomi.account.AccountService;

import f.c.e.usercenter.LoginListener;

/**
 * Login answer: keeps the account id in MiUserCenter.userId before passing it on.
 */
public class LoginAnswer extends AccountAnswer {

    public LoginAnswer(LoginListener callback) {
        super(callback);
    }

    @Override
    public void onResult(int code, String data) {
        // Set before super.onResult so onSuccess already sees the new id; a failed login keeps the
        // previous one.
        if (code == AccountService.CODE_OK) {
            MiUserCenter.userId = data;
        }
        super.onResult(code, data);
    }
}
