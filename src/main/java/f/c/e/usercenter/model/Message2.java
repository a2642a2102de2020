package f.c.e.usercenter.model;

public class Message2 {
    public String message;
    public int code;

    public Message2() {
    }

    public Message2(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
