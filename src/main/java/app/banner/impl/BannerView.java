/*
 * Builds the banner's on-screen view from one ad. bindAd picks a layout from the ad's template
 * type and looks up the views that layout has. It wires close and click handling and starts
 * loading the ad's local resource on a background executor. Touch coordinates from onTouchEvent
 * are kept in clickInfo so the click handler can report them. Both handlers cast listener to
 * BannerUIController, so listener should be set before bindAd runs or clicks happen.
 */
package app.banner.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.BannerAd;

import ad.tracking.TouchEvent;
import app.ad.model.AdData;
import app.landing.ResourceUtils;
import core.util.Logger;
import core.util.ThreadPools;
import core.util.apps.AdUtils;
import core.util.event.BannerEvent;

public class BannerView extends FrameLayout {

    public AdData adData;

    /**
     * Stays 0 until bindAd picks a layout.
     */
    public int layoutId = 0;

    public BannerUiListener listener;

    public Context context;

    public ViewFlipper flipper;

    public ImageView imageView;

    public TextView summaryView;

    public TextView adMarkView;

    public ImageView closeView;

    public TextView downloadView;

    public ImageView borderView;

    /**
     * Filled by onTouchEvent and read by clickListener.
     */
    public TouchEvent clickInfo;

    public BannerView(Context context) {
        super(context, null, 0);
        this.context = context;
    }

    /**
     * Bind data to view
     * 
     * @param bannerAd advertising data
     */
    public void bindAd(AdData bannerAd) {
        adData = bannerAd;
        String styleType = adData.getTemplateType();
        if (!TextUtils.isEmpty(styleType)) {
            // Maps the template name to a style: bannerA→4, bannerB→0, bannerC→1, bannerD→3,
            // bannerE→2, and any other name→-1. Style 0 uses the "bata" layout; styles 1 and 2
            // share mimo_banner_c; style 3 uses mimo_banner_d. Styles 4 and -1 fall to the default
            // layout, so bannerA looks the same as an unknown type.
            int style = -1;
            switch (styleType) {
                case "bannerA":
                    style = 4;
                    break;
                case "bannerB":
                    style = 0;
                    break;
                case "bannerC":
                    style = 1;
                    break;
                case "bannerD":
                    style = 3;
                    break;
                case "bannerE":
                    style = 2;
                    break;
                default:
                    break;
            }

            switch (style) {
            case 0:
                layoutId = ResourceUtils.getLayoutId("mimo_banner_view_layout_bata");
                break;
            case 1:
            case 2:
                layoutId = ResourceUtils.getLayoutId("mimo_banner_c");
                break;

            case 3:
                layoutId = ResourceUtils.getLayoutId("mimo_banner_d");
                break;
            default:
                layoutId = ResourceUtils.getLayoutId("mimo_banner_view_layout");
                break;
            }
        } else {
            layoutId = ResourceUtils.getLayoutId("mimo_banner_view_layout");
        }
        // True only when the "bata" layout was chosen, which means bannerB. The id is looked up
        // again to compare.
        boolean isLackStyle = layoutId == ResourceUtils
            .getLayoutId("mimo_banner_view_layout_bata");
        LayoutInflater.from(context).inflate(layoutId, this);
        int bannerTemplateId = 0;
        if (isLackStyle) {
            bannerTemplateId = 1;
        }

        // Template 0 (every layout except "bata") expects summary, border, flipper and download
        // views. Template 1 only has an image view, so the fields of the other group stay null.
        if (bannerTemplateId == 0) {
            summaryView = (TextView) findViewById(ResourceUtils
                .getViewId("mimo_banner_view_summary"));
            borderView = (ImageView) findViewById(ResourceUtils.getViewId("mimo_banner_border"));
            Glide.with(context).load(ResourceUtils.getIdentifier("drawable", "mimo_banner_border")).into(borderView);
            flipper = (ViewFlipper) findViewById(ResourceUtils
                .getViewId("mimo_banner_view_flipper"));
            downloadView = (TextView) findViewById(ResourceUtils
                .getViewId("mimo_banner_download_tv"));
        } else {
            imageView = (ImageView) findViewById(ResourceUtils
                .getViewId("mimo_banner_view_image"));
        }

        // The ad-mark and close views are looked up for every layout.
        adMarkView = (TextView) findViewById(ResourceUtils
            .getViewId("mimo_banner_view_ad_mark"));
        closeView = (ImageView) findViewById(ResourceUtils
            .getViewId("mimo_banner_view_close"));
        clickInfo = new TouchEvent();
        closeView.setOnClickListener(new CloseClickListener(this));
        setOnClickListener(clickListener);
        String bannerPath = adData.localResourcePath;
        // Without a local resource path nothing can be shown, so the controller is told that view
        // creation failed.
        if (TextUtils.isEmpty(bannerPath)) {
            Logger.error("BannerAdView", "notifyCreateViewFailed");
            if (listener != null) {
                ((BannerUIController) listener).onCreateViewFailed();
            }

        } else {
            // Loading the resource runs on the scheduled executor, not the UI thread.
            ThreadPools.scheduledExecutor.submit(new ResourceLoadTask(this, bannerPath));
        }
    }

    /**
     * Chooses the button text. It uses defaultText unless targetType is 2; in that case it uses
     * openText if the package is installed, else downloadText. A missing buttonInfo gives "".
     * Example: targetType 2 with the app installed shows openText.
     */
    public final void updateDownloadText() {
        TextView tvView = (TextView) findViewById(ResourceUtils
            .getViewId("mimo_banner_download_tv"));
        String downloadText = adData.buttonInfo != null ? adData.buttonInfo.defaultText : "";
        boolean isDownload = adData.targetType == 2;
        String openText;
        if (isDownload) {
            if (AdUtils.isAppInstalled(context, adData.packageName)) {
                openText = adData.buttonInfo != null ? adData.buttonInfo.openText : "";
            } else {
                openText = adData.buttonInfo != null ? adData.buttonInfo.downloadText : "";
            }

            downloadText = openText;
        }

        tvView.setText(downloadText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // ACTION_DOWN starts a fresh record; ACTION_UP completes it with the view size.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh record on each press keeps the coordinates of an earlier gesture out of this
            // click.
            clickInfo = new TouchEvent();
            clickInfo.downX = (int) motionevent.getRawX();
            clickInfo.downY = (int) motionevent.getRawY();
        } else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            clickInfo.upX = (int) motionevent.getRawX();
            clickInfo.upY = (int) motionevent.getRawY();
            clickInfo.width = getWidth();
            clickInfo.height = getHeight();
        }
        // The super call is what fires the click listener on release, so clickInfo already holds
        // the up coordinates and size when onClick reads them.
        return super.onTouchEvent(motionevent);
    }

    /**
     * Banner click listener
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The click is tracked with its touch data, then handled for the ad, then reported to
            // the host's interaction listener.
            if (listener != null) {
                TouchEvent touch = clickInfo;
                BannerUIController controller = (BannerUIController) listener;
                Logger.debug("BannerUIController", "onClicked");
                controller.eventTracker.trackEvent(BannerEvent.CLICK, controller.adData, touch);
                controller.clickHandler.handleClick(controller.adData);
                Logger.debug("BannerUIController", "notifyViewClicked");
                BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        }
    };

    /**
     * Receiver of banner view events.
     */
    public interface BannerUiListener {
    }

}
