/*
 * Holds one native ad load: a new UI controller and the optional listener told of the result.
 */
package app.nativead;

import com.miui.zeus.mimo.sdk.NativeAd;

public class NativeAdRequest {
    public NativeAdUIController controller = new NativeAdUIController();
    public NativeAd.NativeAdLoadListener loadListener;
}
