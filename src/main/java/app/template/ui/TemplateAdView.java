/*
 * A FrameLayout that fills itself with one transparent WebView that has JavaScript enabled and no
 * scroll bars. It also holds the interaction and controller listeners that TemplateRenderTask
 * later reads to build the JavaScript bridge.
 */
package app.template.ui;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;

/**
 * 模板广告View
 */
public class TemplateAdView extends FrameLayout {
    /**
     * This view only stores the listener and never calls it; TemplateRenderTask copies it into a
     * TemplateJsHandler before loading the HTML.
     */
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    public TemplateUIController.AdControllerListener controllerListener;

    /**
     * WebClient adds nothing to WebViewClient, but having a client set makes link navigation load
     * inside this WebView instead of being handed to another app.
     */
    public WebViewClient webViewClient = new WebClient();
    public WebView webView;

    public TemplateAdView(Context context) {
        super(context, null, 0);
        this.webView = new WebView(context);
        this.webView.setWebViewClient(this.webViewClient);
        // JavaScript must be enabled for the template HTML to reach the JSHandler bridge.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // MATCH_PARENT on both axes makes the WebView take the full size of this layout.
        FrameLayout.LayoutParams webViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(this.webView, webViewParams);
    }

    public void setTemplateAdInteractionListener(TemplateAd.TemplateAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * 设置TemplateUIController的监听
     */
    public void setTemplateUIControllerAdListener(TemplateUIController.AdControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }
}
