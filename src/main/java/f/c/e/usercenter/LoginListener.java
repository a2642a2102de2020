/*
 * Callback that receives a result code and a LoginMessage on success or failure.
 */
package f.c.e.usercenter;

import f.c.e.usercenter.model.LoginMessage;

public interface LoginListener {
    void onSuccess(int code, LoginMessage message);

    void onFailure(int code, LoginMessage message);

}
