/*
 * Fixed ad error codes, each pairing a number such as 2001 with a message text.
 */
package app.error;

public enum AdErrorCode {
    ERROR_2001(2001, "广告请求成功，无广告填充"),
    ERROR_3000(3000, "下载素材失败"),
    ERROR_3001(3001, "创建view异常"),
    ERROR_3008(3008, "mSdkAdDetail或h5Template字段有问题"),
    ERROR_9000(9000, "context传入为空");
    
    /**
     * AdErrorInfo copies these two values directly from an entry.
     */
    public int code;
    public String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
