/*
 * A mutable error record that starts as code -1 with an empty message, or takes both values from
 * an AdErrorCode entry.
 */
package app.error;

public class AdErrorInfo {
    public int code = -1;
    public String message = "";

    public AdErrorInfo() {
    }

    public AdErrorInfo(AdErrorCode adErrorCode) {
        this.code = adErrorCode.code;
        this.message = adErrorCode.message;
    }
}
