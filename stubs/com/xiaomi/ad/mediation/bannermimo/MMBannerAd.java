/*
 * STAND-IN for the mediation ad SDK's banner ad (com.xiaomi.ad.mediation.bannermimo): not the SDK.
 * show puts a plain banner view (image, title, description, close button) into the container set by
 * MMAdConfig.setBannerContainer and reports shown; a click on it is the ad click, the close button
 * removes it and reports dismissed.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMBannerAd {
    private final String placementId;
    private final MMAdConfig config;
    private View view;

    MMBannerAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        final ViewGroup container = config.bannerContainer;
        if (container == null) {
            MMAdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdRenderFail(MMAdStandIn.ERROR_RENDER, "no banner container");
                }
            }, 0);
            return;
        }
        destroy();
        LinearLayout banner = MMAdStandIn.adView(container.getContext(), placementId, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        MMAdStandIn.button(banner, "X", MMAdStandIn.TAG_CLOSE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdDismissed();
            }
        });
        view = banner;
        container.addView(banner, new ViewGroup.LayoutParams(-1, -1));
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, 0);
    }

    public void destroy() {
        MMAdStandIn.remove(view);
        view = null;
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }
}
