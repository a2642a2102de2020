/*
 * Receives either the parsed ads or an AdErrorInfo for one ad request.
 */
package dispatch;

import app.error.AdErrorInfo;
import dispatch.model.AdData;

import java.util.List;

public interface AdResponseCallback {
    void onSuccess(List<AdData> ads);

    void onError(AdErrorInfo error);
}
