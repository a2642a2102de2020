/*
 * Fetches ads for one AdRequest by posting a form-encoded request and reporting the outcome to
 * DiagnosisTracker. fetch stores the context, request and start time in fields before calling
 * buildHttpRequest, which reads them to build the clientInfo JSON from buildDeviceInfo,
 * buildImpRequests and ResourceUtils data. fetch then adds a nonce, signs, sends the request,
 * checks the status and parses the body through the inherited parseResponse. The build steps catch
 * and log their own exceptions, so a request can still be sent with parts of its payload missing.
 */
package dispatch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.device.info.AdUtils;
import app.landing.ResourceUtils;
import app.tracking.event.DiagnosisTracker;
import core.util.BuildFlags;
import core.util.HashUtil;
import core.util.Logger;
import core.util.SdkConfig;
import core.util.SdkGlobals;
import dispatch.model.AdRequest;
import dispatch.model.AdResponse;
import network.http.ApiRequest;
import network.http.ApiResult;
import network.http.ErrorType;
import network.http.HttpRequest;
import network.http.HttpResponse;
import network.http.NameValuePair;
import network.http.UrlClient;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFetcher extends ApiRequest<AdResponse> {

    /**
     * Set by fetch and passed to DiagnosisTracker as the start time for the overall request
     * outcome.
     */
    public long requestTime;
    public Context context;
    /**
     * Must be set before buildHttpRequest or buildImpRequests runs, since both read tagId from it;
     * fetch assigns it first.
     */
    public AdRequest request;

    public AdFetcher(String url) {
        super(url);
    }


    @Override
    public HttpRequest buildHttpRequest() {
        HttpRequest httpRequest = HttpRequest.create(this.url);
        httpRequest.method = HttpRequest.Method.POST;
        try {
            JSONObject requestJson = new JSONObject();
            // The keys of this object become the clientInfo JSON; a failing put here jumps to the
            // outer catch, which skips every later key and all form parameters.
            requestJson.put("deviceInfo", buildDeviceInfo());
            requestJson.put("userInfo", ResourceUtils.getUserInfo(this.context));

            requestJson.put("appInfo", ResourceUtils.getAppInfo(this.context));

            JSONArray impRequest = buildImpRequests();
            requestJson.put("impRequests", impRequest);

            JSONObject sdkInfo = new JSONObject();
            try {
                sdkInfo.put("version", "5.1.1");
            } catch (JSONException e) {
                Logger.errorWithThrowable("MimoAdServer", "buildSdkInfo", e);
            }
            requestJson.put("adSdkInfo", sdkInfo);


            JSONObject context = new JSONObject();
            // If getting ds or token fails, context is still attached with whatever it holds.
            try {
                context.put("ds", ResourceUtils.getDs(this.context));
                context.put("token", ResourceUtils.getToken(this.context));

            } catch (Exception e) {
                Logger.errorWithThrowable("ContextBuilder", "build e : ", e);
            }
            requestJson.put("context", context);

            // The whole payload travels as one form field rather than as a JSON body, which
            // matches the form-urlencoded Content-Type set below.
            String clientInfo = requestJson.toString();
            List<NameValuePair> params = httpRequest.params;
            params.add(new NameValuePair("clientInfo", clientInfo));
            String upid = request.tagId;
            params.add(new NameValuePair("upId", upid));
            // String.valueOf(2.1) gives "2.1".
            params.add(new NameValuePair("v", String.valueOf(2.1)));
            List<NameValuePair> headers = httpRequest.headers;
            headers.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));
            if (SdkGlobals.debugMode) {
                Logger.debugJoin("MimoAdServer", "client info : ", requestJson.toString());
                Logger.debugJoin("MimoAdServer", "request is : ", httpRequest.toString());
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("MimoAdServer", "buildHttpRequest exception:", e);
        }
        return httpRequest;
    }

    /**
     * Builds a one-element array for the single placement, with its tagId and the number of ads
     * wanted. If a put throws, the object is not added and an empty array is returned.
     */
    public final JSONArray buildImpRequests() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
                object.put("tagId", this.request.tagId);
                object.put("adsCount", this.request.adsCount);

            jsonArray.put(object);
        } catch (Exception e) {
            Logger.errorWithThrowable("MimoAdServer", "buildImpRequest exception:", e);
        }
        return jsonArray;
    }

    /**
     * Always returns a result: any exception becomes an ApiResult with ErrorType.EXCEPTION.
     * Context and request are stored first because buildHttpRequest reads them.
     */
    public ApiResult<AdResponse> fetch(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
        this.requestTime = System.currentTimeMillis();
        UrlClient httpClient = new UrlClient();
        ApiResult<AdResponse> apiResult;
        try {
            this.appKey = "fake_app_key";
            this.appToken = "fake_app_token";

            HttpRequest httpRequest = buildHttpRequest();
            // The nonce is the MD5 hash of a random UUID, and it is added to the params before
            // sign is called.
            httpRequest.params.add(new NameValuePair("nonce", HashUtil.md5(UUID.randomUUID().toString())));
            sign(httpRequest);
            Logger.info("MimoAdServer@SV", "HttpRequest: " + httpRequest.toString());
            long startTime = System.currentTimeMillis();
            HttpResponse httpResponse = httpClient.performRequest(httpRequest, 3000);
            // checkResponse only reports the status; a non-200 response is still passed to
            // parseResponse.
            checkResponse(httpResponse, startTime);
            apiResult = parseResponse(httpResponse);
        } catch (Exception e) {
            Logger.errorWithThrowable("MimoAdServer@SV", "request exception", e);
            apiResult = new ApiResult(ErrorType.EXCEPTION);
        }
        // Success needs only data present and no error; the server's errorCode is not checked, so
        // a response with data and a non-zero errorCode is still tracked as success.
        boolean requestSuccess = (apiResult.data == null || apiResult.error != null) ? false : true;
        String errorMsg = "";
        String outcome = "request_error";
        String tagId;
        if (requestSuccess) {
            tagId = this.request.tagId;
            outcome = "request_success";
            errorMsg = "";
        } else if (apiResult.data == null || apiResult.data.errorCode == 0) {
            tagId = this.request.tagId;
            errorMsg = apiResult.error.name();
        } else {
            // Otherwise the server's errorCode is the message, e.g. errorCode 1001 gives "1001".
            tagId = this.request.tagId;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(apiResult.data.errorCode);
            errorMsg = sb.toString();
        }
        // Tracked once per fetch, timed from requestTime, so the time spent building the request
        // is included.
        DiagnosisTracker.trackSimple(tagId, "REQUEST", outcome, this.requestTime, errorMsg);
        return apiResult;
    }

    /**
     * Tracks http_error only when a response exists and its status is not 200, e.g. 404 gives
     * "responseCodeError : 404"; a null response is not reported here. startTime leaves out the
     * time spent building and signing.
     */
    public void checkResponse(HttpResponse httpResponse, long startTime) {
        if (httpResponse != null && httpResponse.status != 200) {
            Logger.error("MimoAdServer", "http response is null");
            DiagnosisTracker.trackSimple(this.request.tagId, "REQUEST", "http_error", startTime,
                    "responseCodeError : " + httpResponse.status );
        }
    }

    /**
     * Collects screen size, density, device and OS build fields into one JSON object; most steps
     * share one try, so a failure drops every later field.
     */
    public final JSONObject buildDeviceInfo() throws JSONException {
        JSONObject clientInfo = new JSONObject();
        try {
            clientInfo.put("screenWidth", AdUtils.getScreenMinSide(context));
            // The larger side of the real display size is cached after the first lookup
            if (AdUtils.screenMaxSide == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
                // Taking the max of both dimensions gives the same value in portrait and
                // landscape.
                AdUtils.screenMaxSide = Math.max(metrics.heightPixels, metrics.widthPixels);
            }
            clientInfo.put("screenHeight", AdUtils.screenMaxSide);
            float density;
            try {
                density = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                Logger.errorWithThrowable("AndroidUtils", "getDeviceDensity exception", e);
                // -1 marks a density that could not be read.
                density = -1.0F;
            }
            // The cast truncates, so a density of 2.75 is sent as 2.
            clientInfo.put("screenDensity", (int) density);
            clientInfo.put("model", Build.MODEL);
            clientInfo.put("device", Build.DEVICE);
            clientInfo.put("androidVersion", Build.VERSION.RELEASE);
            clientInfo.put("miuiVersion", TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? "UNKNOWN" : Build.VERSION.INCREMENTAL);
            clientInfo.put("miuiVersionName", ResourceUtils.getSystemProperty("ro.miui.ui.version.name", "UNKNOWN"));
            int i = SdkConfig.value;
            String buildChannel = "UNKNOWN";
            // Flags are checked in the order alpha, stable, dev, so the first one set wins; if
            // none is set, UNKNOWN is sent.
            if (BuildFlags.isAlpha) {
                buildChannel = "A";
            } else if (BuildFlags.isStable) {
                buildChannel = "S";
            } else if (BuildFlags.isDev) {
                buildChannel = "D";
            }
            clientInfo.put("bc", buildChannel);
            // Locale.US keeps the lowercasing independent of the device locale.
            clientInfo.put("make", Build.MANUFACTURER.toLowerCase(Locale.US));
            boolean isInter = BuildFlags.isInter;
            clientInfo.put("isInter", isInter);
            clientInfo.put("os", "android");
            // These two properties are sent only when isInter is set, and each defaults to an
            // empty string.
            if (isInter) {
                clientInfo.put("modDevice", ResourceUtils.getSystemProperty("ro.product.mod_device", ""));
                clientInfo.put("customizedRegion", ResourceUtils.getSystemProperty("ro.miui.customized.region", ""));
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("ClientInfoHelper", "buildDeviceInfo exception", e);
        }
        // Repeated outside the try so os is present even when an earlier step threw; this put is
        // what can raise the declared JSONException.
        clientInfo.put("os", "android");
        return clientInfo;
    }
}
