/*
 * Holds parsed data, an error type, or both; a null error marks success, and SERVER or NO_CONTENT
 * results still carry the response.
 */
package network.http;

/**
 * 对请求结果{@link ApiResponse}的封装
 */
public class ApiResult<T> {

    /**
     * 响应错误类型
     */
    public final ErrorType error;

    /**
     * 数据
     */
    public final T data;


    public ApiResult(T data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(ErrorType error) {
        this.data = null;
        this.error = error;
    }

    public ApiResult(T data, ErrorType error) {
        this.data = data;
        this.error = error;
    }
}
