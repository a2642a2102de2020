package com.obvavo.ads.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.core.R;

import sdk.ad.api.callback.AdCallback;
import sdk.ad.api.AdData;
import sdk.ad.api.SplashAd;
import sdk.ad.api.error.AdError;
import sdk.ad.core.activity.BaseAdActivity;
import sdk.ad.core.analytics.AnalyticsManager;
import sdk.ad.core.util.AdRequest;
import sdk.ad.core.util.AdHolder;
import sdk.ad.platform.impl.loader.AdLoader;
import sdk.ad.core.activity.ShowAdTask;
import sdk.ad.api.manager.AdManager;

public class SplashAdActivity extends BaseAdActivity implements AdCallback, BaseAdActivity.Listener {

    public AdHolder<SplashAd> adHolder = new AdHolder<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null){
            showCompanyInfo();
            return;
        }
        String adPlacementId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(adPlacementId)){ // 传递的广告id为空，显示开屏公司信息
            showCompanyInfo();
            return;
        }
        // 没有广告时加载广告
        boolean isColdStart = !adHolder.hasAd();
        // Load only when the holder is empty, so an ad already held is kept.
        if (isColdStart){
            loadAd(adPlacementId);
        }
    }

    @Override public void onResume() {
        super.onResume();
        String adPlacementId = getIntent().getStringExtra("ad_placement_id");
        // 没有广告或广告id变化时重新加载
        boolean isChangePlacementId = !adHolder.hasAd() || !adPlacementId.equals(adHolder.get().getPlacementId());
        if (isChangePlacementId){
            loadAd(adPlacementId);
        }

        // 用当前页面构建展示参数并展示广告
        if (adHolder.value != null){
            SplashAd ad = adHolder.value;
            ad.getPlacementId();
            // The loader and its config builder are cast to concrete types, so platformAd must be
            // an AdLoader whose builder is a SplashAd.ShowConfigBuilder. The config is rebuilt
            // with this activity on every resume.
            SplashAd.ShowConfig showConfig = ((SplashAd.ShowConfigBuilder) ((AdLoader) ad.platformAd).showConfigBuilder).setActivity(this).build();
            ((AdLoader) ad.platformAd).showAd(showConfig);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (adHolder.value != null){
            // The held ad is handed back to AdManager when the activity is destroyed.
            AdManager.instance.release(adHolder.value);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and home by returning true keeps the user on the splash screen until it
        // finishes.
        boolean isForbiddenBackHome = (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME);
        if (isForbiddenBackHome) return true;
        return super.onKeyDown(keyCode, event);
    }

    // listener start
    @Override public void onAdShown(AdData adData)  {
        AnalyticsManager.getInstance().onEvent("c_splash");
    }
    @Override public void onAdClosed(AdData adData) {
    }
    @Override public void onAdFailed(AdData adData, AdError error) {
        // A failed ad falls back to the company info screen.
        showCompanyInfo();
    }
    // listener end

    public final void loadAd(String adPlacementId) {
        if (TextUtils.isEmpty(adPlacementId)){
            showCompanyInfo();
            return;
        }
        AdRequest adRequest = new AdRequest();
        adRequest.params.put("ad_placement_id", adPlacementId);
        // The request carries a timeout value of 5000 under ad_time_out_key.
        adRequest.params.put("ad_time_out_key", 5000);
        String title = getResources().getString(R.string.splash_title);
        adRequest.params.put("splash_ad_title_key", title);
        String desc = getResources().getString(R.string.splash_desc);
        adRequest.params.put("splash_ad_desc_key", desc);
        SplashAd ad = new SplashAd(SplashAdActivity.this, adRequest);
        adHolder.value = ad;
    }

    // 显示开屏公司信息
    public final void showCompanyInfo() {
        // The extra defaults to true, so the screen closes only when the caller explicitly passes
        // false.
        if (getIntent() != null && !getIntent().getBooleanExtra("show_company", true)){ // 不显示开屏公司信息
            finish();
            return;
        }
        // 显示开屏公司信息
        if (companyView == null){
            companyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.company_soft_number, null);
            String splitKey = getResources().getString(R.string.split_key);
            // String.split treats split_key as a regular expression. Each resulting piece becomes
            // its own centered black TextView at size 15.
            String[] others = getResources().getString(R.string.company_info).split(splitKey);
            if (others.length > 0){
                LinearLayout otherTextContainer = companyView.findViewById(R.id.other_text_container);
                otherTextContainer.removeAllViews();
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textLp.gravity = Gravity.CENTER;
                for (String other : others){
                    TextView textView = new TextView(this);
                    textView.setText(other);
                    textView.setTextSize(15);
                    textView.setTextColor(getResources().getColor(android.R.color.black));
                    otherTextContainer.addView(textView, textLp);
                }
            }
        }

        FrameLayout frameLayout = findViewById(android.R.id.content);
        // companyView is inflated once and reused; adding it only when it has no parent avoids
        // attaching the same view twice.
        if (companyView.getParent() == null){
            frameLayout.addView(companyView, layoutParams);
        }

        // Every call queues a ShowAdTask on the content frame to run 2500 ms later, including the
        // failure path through onAdFailed.
        frameLayout.postDelayed(new ShowAdTask(this), 2500);

    }

}
