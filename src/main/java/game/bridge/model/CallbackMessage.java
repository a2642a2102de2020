/*
 * Carries one script callback: name picks the function under ly, and code and payload become its
 * JSON argument.
 */
package game.bridge.model;

public class CallbackMessage<T> {
    public String name;
    public T payload;
    public int code;


    public CallbackMessage(String callbackName, boolean success, T data) {
        this.name = callbackName;
        this.payload = data;
        // The boolean constructor maps true to 1 and false to 0.
        this.code = success ? 1 : 0;
    }

    public static CallbackMessage<String> loginResult(boolean success, String data) {
        // Login uses its own codes: loginResult(true, "ok") gives onLoginedCallBack with code 0
        // and payload ok, and false gives -1.
        return new CallbackMessage<>("onLoginedCallBack", success ? 0 : -1, data);
    }

    public CallbackMessage(String callbackName, int code, T data) {
        this.name = callbackName;
        this.payload = data;
        this.code = code;
    }

}
