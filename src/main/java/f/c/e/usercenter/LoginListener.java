package f.c.e.usercenter;

import f.c.e.usercenter.model.LoginMessage;

public interface LoginListener {
    void onSuccess(int what, LoginMessage message);

    void onFailure(int what, LoginMessage message);

}
