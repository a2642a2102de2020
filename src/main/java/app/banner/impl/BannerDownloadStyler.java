/*
 * Posted by BannerBitmapTask 1000 ms after binding a "mimo_banner_d" layout, this turns the
 * download button's text white and swaps in the solid background drawable.
 */
package app.banner.impl;

import android.graphics.Color;

import app.landing.ResourceUtils;

public class BannerDownloadStyler implements Runnable {
    public final BannerView bannerView;

    public BannerDownloadStyler(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void run() {
        bannerView.downloadView.setTextColor(Color.WHITE);
        bannerView.downloadView.setBackgroundResource(ResourceUtils.getResourceId("drawable", "mimo_banner_download_solid_bg"));
    }
}
