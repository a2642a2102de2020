package f.c.e.usercenter;

import f.c.e.usercenter.model.Message2;

public interface LoginListener {
    void onSuccess(int what, Message2 message);

    void onFailure(int what, Message2 message);

}
