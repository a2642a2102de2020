/*
 * Plain holder for a message text and an integer code. The no-arg constructor leaves message null
 * and code 0.
 */
package f.c.e.usercenter.model;

public class LoginMessage {
    public String message;
    public int code;

    public LoginMessage() {
    }

    public LoginMessage(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
