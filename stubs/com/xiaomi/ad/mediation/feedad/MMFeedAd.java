/*
 * STAND-IN for the mediation ad SDK's feed (self-render) ad (com.xiaomi.ad.mediation.feedad): not
 * the SDK. Its texts are made from the placement id and its icon/image are the stand-in's placeholder
 * picture (a local file url, no network). registerView makes the click views report the ad click,
 * adds the ad logo to the container with the given layout params, and reports shown.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final Context context;
    private final String placementId;
    private final List<View> registered = new ArrayList<>();
    private View logo;

    MMFeedAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getTitle() {
        return MMAdStandIn.title(placementId);
    }

    public String getDescription() {
        return MMAdStandIn.description(placementId);
    }

    public String getCTAText() {
        return "Open";
    }

    public MMAdImage getIcon() {
        return new MMAdImage(MMAdStandIn.imageUrl(context));
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage(MMAdStandIn.imageUrl(context)));
    }

    public Bitmap getAdLogo() {
        return MMAdStandIn.image(48, 24);
    }

    public void registerView(Context context, ViewGroup container, ViewGroup customContainer, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        destroy();
        final MMFeedAd self = this;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(self);
                }
            }
        };
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                    registered.add(view);
                }
            }
        }
        ImageView logoView = new ImageView(context);
        logoView.setImageBitmap(getAdLogo());
        ViewGroup target = customContainer != null ? customContainer : container;
        if (target != null) {
            target.addView(logoView, logoParams != null ? logoParams : new FrameLayout.LayoutParams(-2, -2));
            logo = logoView;
        }
        if (listener != null) {
            MMAdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown(self);
                }
            }, 0);
        }
    }

    public void destroy() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
        MMAdStandIn.remove(logo);
        logo = null;
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onVideoStart();

        void onProgressUpdate(long current, long duration);

        void onVideoLoaded(int duration);

        void onVideoPause();

        void onVideoResume();
    }
}
