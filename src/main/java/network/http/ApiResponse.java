/*
 * Parses the common status, message and code fields of a JSON reply, then fills the AdResponse
 * fields from the same object.
 */
package network.http;

import core.util.Logger;
import dispatch.ad.AdResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse {

    /**
     * 响应状态码，0 表示成功
     */
    public int status = -1;

    public int code = 0;

    public String message;

    /**
     * Malformed JSON throws JSONException. Missing keys keep the defaults, status -1 and code 0,
     * so a reply without a status is never a success. The cast to AdResponse is outside the try,
     * so any other subclass fails with ClassCastException.
     */
    public ApiResponse(String content) throws JSONException {
        JSONObject json = new JSONObject(content);

        this.status = json.optInt("status", this.status);
        this.message = json.optString("message", "");
        this.code = json.optInt("code", this.code);

        // Parse the ad specific fields from the same json
        AdResponse adResponse = (AdResponse) this;
        try {
            adResponse.json = json;
            json.optString("triggerId");
            adResponse.adInfos = adResponse.json.optJSONArray("adInfos");
            adResponse.adSdkControl = adResponse.json.optJSONObject("adSdkControl");
            adResponse.json.optJSONArray("cacheAssets");
        } catch (Exception e) {
            Logger.errorWithThrowable("AdResponse", "parse exception", e);
        }
    }

    public final boolean isSuccess() {
        return status == 0;
    }
}
