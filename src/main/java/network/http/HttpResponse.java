package network.http;

import java.io.InputStream;

/**
 * The response for a request.
 */
public class HttpResponse {

    /**
     * The status code describing the result of the resource request.
     */
    public int status;

    /**
     * The returned content of the target url. Note you MUST close this if finished.
     */
    public InputStream content;

    /**
     * @param status  The status code.
     * @param content The content object.
     */
    public HttpResponse(int status, InputStream content) {
        this.status = status;
        this.content = content;
    }
}
