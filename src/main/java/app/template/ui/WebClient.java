/*
 * A WebViewClient that adds no overrides and is used as TemplateAdView's client.
 */
package app.template.ui;

import android.webkit.WebViewClient;

public class WebClient extends WebViewClient {
}
