/*
 * STAND-IN for the mediation ad SDK's MMAdImage (com.xiaomi.ad.mediation): not the SDK.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
