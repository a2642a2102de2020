/*
 * Base for API calls: holds the endpoint URL and the app credentials, signs an HttpRequest's
 * parameters and turns a raw HttpResponse into an ApiResult. sign appends appKey and a sign value
 * to the request's params before sending. parseResponse reads the body, parses it as an AdResponse
 * and maps each failure to an ErrorType. parseResponse only works when the concrete request is an
 * AdFetcher.
 */
package network.http;

import android.text.TextUtils;

import app.landing.ResourceUtils;
import core.util.HashUtil;
import core.util.Logger;
import dispatch.AdFetcher;
import dispatch.ad.AdResponse;
import app.tracking.event.DiagnosisTracker;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 网络Api请求封装
 */
public abstract class ApiRequest<T extends ApiResponse> {

    /**
     * 请求路径，含主机域名
     */
    public final String url;

    public String appKey;
    public String appToken;

    public ApiRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be null");
        }
        this.url = url;
        System.currentTimeMillis();
    }

    /**
     * 请求签名校验参数
     */
    public final void sign(HttpRequest request) {
        // Without both credentials the request is left unsigned and only a warning is logged.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appToken)) {
            // appKey is added before hashing, so it is sorted into the signed query like any other
            // parameter.
            request.params.add(new NameValuePair("appKey", appKey));
            String host = request.host;
            String path = request.path;
            List<NameValuePair> params = request.params;
            String appSecret = appToken;
            StringBuilder builder = new StringBuilder();
            StringBuilder query = new StringBuilder();
            if (params != null) {
                // The signed text is POST, host and path on separate lines, then the sorted query
                // and appSecret. For params b=2 and a=1 with appKey K, the query is
                // a=1&appKey=K&b=2, and the hashed text ends with &appSecret= followed by the
                // token.
                builder.append("POST").append("\n").append(host).append("\n");
                builder.append(path);
                builder.append("\n");
                // Keep the last value of each name, sorted by name; like the written body, a
                // pair with an empty name or value is left out
                HashMap<String, NameValuePair> map = new HashMap<>();
                ArrayList<String> names = new ArrayList<>();
                for (NameValuePair pair : params) {
                    if (pair != null && !TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                        String name = pair.first;
                        if (!map.containsKey(name)) {
                            names.add(name);
                        }
                        map.put(name, pair);
                    }
                }
                Collections.sort(names);
                for (String name : names) {
                    if (query.length() > 0) {
                        query.append("&");
                    }
                    // Single-argument URLEncoder.encode uses the platform default charset.
                    query.append(URLEncoder.encode(name));
                    query.append("=");
                    query.append(URLEncoder.encode(map.get(name).second));
                }
            }
            String sign = HashUtil.hash(builder.append(query.append("&appSecret=").append(appSecret).toString())
                    .toString());
            // The sign parameter is added after hashing and is not part of the signed text.
            request.params.add(new NameValuePair("sign", sign));
        } else {
            Logger.warn("", "No appKey or appToken, maybe need one");
        }
    }

    public final ApiResult<T> parseResponse(HttpResponse response) {
        AdResponse result = null;
        String responseContent = null;
        if (response != null && response.content != null) {
            byte[] content;
            ByteArrayOutputStream bytesBuffer = new ByteArrayOutputStream();
            try {
                byte[] bytes = new byte[8192];
                int hasRead = 0;
                // Reads the whole body in 8192-byte chunks; a read returning 0 or -1 ends the
                // loop.
                while ((hasRead = response.content.read(bytes, 0, 8192)) > 0) {
                    bytesBuffer.write(bytes, 0, hasRead);
                }
                content = bytesBuffer.toByteArray();
            } catch (Exception e) {
                Logger.errorWithThrowable("IOUtils", "readInputStream Exception:", e);
                content = null;
            } finally {
                // The body stream is closed whatever happens, so the response cannot be read again
                // afterwards.
                ResourceUtils.closeQuietly(response.content);
                ResourceUtils.closeQuietly(bytesBuffer);
            }

            if (content != null) {
                // Decoded with the platform default charset.
                responseContent = new String(content);
                Logger.info("", String.format("HttpResponse: %s", responseContent));

            }
        }
        if (TextUtils.isEmpty(responseContent)) {
            Logger.warn("", "response null");
            return new ApiResult<>(ErrorType.NULL_RESPONSE);
        }
        // This cast throws ClassCastException for any request that is not an AdFetcher; the
        // fetcher supplies the tag id and request time for diagnosis tracking.
        AdFetcher adFetcher = (AdFetcher) this;
        try {
            AdResponse adResponse = new AdResponse(responseContent);
            if (adResponse.isSuccess()) {
                JSONObject adSdkControl = adResponse.adSdkControl;
                if (adSdkControl != null) {
                    // The diagnosis flag defaults to true when adSdkControl lacks it, and it
                    // changes only on a successful response.
                    DiagnosisTracker.enabled = adSdkControl.optBoolean("diagnosis", true);
                }
            }
            result = adResponse;
        } catch (Exception e) {
            Logger.errorWithThrowable("MimoAdServer", "parseHttpResponse Exception:", e);
            DiagnosisTracker.trackSimple(adFetcher.adRequest.tagId, "REQUEST", "request_exception", adFetcher.requestTime, e.getMessage());
        }

        // The checks go in order: an unparseable body gives INVALID_RESPONSE with no data, a
        // non-zero status gives SERVER, and a response without content gives NO_CONTENT. The last
        // two keep the parsed response.
        if (result == null) {
            Logger.warn("", "response invalid");
            return new ApiResult<>(ErrorType.INVALID_RESPONSE);
        }

        if (!result.isSuccess()) {
            Logger.warn("", "response error, message: " + result.message);
            return new ApiResult<>((T) result, ErrorType.SERVER);
        }

        if (!result.hasContent()) {
            Logger.warn("", "response no content");
            return new ApiResult<>((T) result, ErrorType.NO_CONTENT);
        }

        return new ApiResult<>((T) result);
    }

}
