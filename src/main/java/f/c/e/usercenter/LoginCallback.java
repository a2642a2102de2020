/*
 * Turns a network reply into a yes/no prompt result posted to the main thread. Only code 0 with
 * data whose authStatus is 0 reports false. Any other code, missing data, a non-zero authStatus or
 * a request error reports true.
 */
package f.c.e.usercenter;

import app.ads.core.net.NetRequest;
import app.ads.core.AsyncExecutor;

public class LoginCallback implements NetRequest.Callback {
    public final Response.Listener callback;

    public LoginCallback(Response response, Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object obj) {
        Response.Result result = (Response.Result) obj;
        if (Response.Result.getCode(result) == 0 && Response.Result.getData(result) != null) {
            if (Response.Result.getData(result).authStatus == 0) {
                AsyncExecutor.postToMain(new NotifyFalse(callback));
            } else {
                AsyncExecutor.postToMain(new NotifyTrue(callback));
            }
            return;
        }
        AsyncExecutor.postToMain(new NotifyTrue(callback));
    }

    @Override
    public void onError(String str) {
        AsyncExecutor.postToMain(new NotifyOk(callback));
    }
}
