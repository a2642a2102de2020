/*
 * Shows a splash screen that loads a splash ad for the placement id passed in the intent, or falls
 * back to a company info panel. onCreate and onResume call loadAd, which builds the request,
 * registers this activity as listener and keeps the view in adHolder until onDestroy destroys it.
 * Ad errors route to showCompanyInfo, which either finishes at once or shows the panel and
 * schedules SplashFinishTask. The end of the splash runs SplashFinishTask directly. Back and Home
 * key-downs are swallowed.
 */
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

import ad.listener.SplashEventListener;
import app.ad.core.AdError;
import app.ad.splash.SplashFinishTask;
import app.ads.BaseAd;
import app.ads.SplashAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.stats.StatsManager;
import sdk.ad.core.activity.BaseAdActivity;

/**
 * Cold-start splash, started on top of the game: the splash ad of the given placement, else the
 * company info for 2.5 s; finishing reveals the game.
 */
public class SplashAdActivity extends BaseAdActivity implements SplashEventListener, BaseAdActivity.Listener {

    /**
     * Holds the view from the latest loadAd call; onResume compares its placement id with the
     * intent extra.
     */
    public Optional<SplashAdView> adHolder = new Optional<>();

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
        boolean isColdStart = !adHolder.isPresent();
        if (isColdStart){
            loadAd(adPlacementId);
        }
    }

    @Override public void onResume() {
        super.onResume();
        String adPlacementId = getIntent().getStringExtra("ad_placement_id");
        // Without a placement onCreate already shows the company info.
        if (TextUtils.isEmpty(adPlacementId)) {
            return;
        }
        // 没有广告或广告id变化时重新加载
        boolean isChangePlacementId = !adHolder.isPresent() || !adPlacementId.equals(adHolder.get().getPlacementId());
        if (isChangePlacementId){
            loadAd(adPlacementId);
        }
        // The loaded ad shows itself over this activity's content.
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Reads the raw value, so the view from the latest loadAd is released with the activity.
        if (adHolder.value != null){
            adHolder.value.destroy();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key-downs, so this handler never passes Back or Home on;
        // other keys get default handling.
        boolean isForbiddenBackHome = (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME);
        if (isForbiddenBackHome) return true;
        return super.onKeyDown(keyCode, event);
    }

    // listener start
    // The splash style reports: onAdShow = loaded, onAdClose = clicked, onSplashShown = shown,
    // onSplashEnd = closed or the countdown ended, onAdEvent = error.
    @Override public void onAdShow(BaseAd adData)  {
    }
    @Override public void onAdClose(BaseAd adData) {
    }
    /**
     * An ad error falls back to the company panel, which ends the splash after 2500 ms, or at once
     * if show_company is false.
     */
    @Override public void onAdEvent(BaseAd adData, AdError error) {
        showCompanyInfo();
    }
    @Override public void onSplashShown(BaseAd adData) {
        // Counts each displayed splash under the c_splash event.
        StatsManager.getReporter().onEvent("c_splash");
    }
    @Override public void onSplashEnd(BaseAd adData) {
        // The countdown ended or the ad was closed.
        new SplashFinishTask(this).run();
    }
    // listener end

    public final void loadAd(String adPlacementId) {
        // Checked here as well because loadAd is public.
        if (TextUtils.isEmpty(adPlacementId)){
            showCompanyInfo();
            return;
        }
        ExtraBundle adRequest = ExtraBundle.create();
        adRequest.values.put("ad_placement_id", adPlacementId);
        // The request carries the placement id, the value 5000 under the timeout key, and the
        // localized title and description.
        adRequest.values.put("ad_time_out_key", 5000);
        String title = getResources().getString(R.string.splash_title);
        adRequest.values.put("splash_ad_title_key", title);
        String desc = getResources().getString(R.string.splash_desc);
        adRequest.values.put("splash_ad_desc_key", desc);
        SplashAdView ad = new SplashAdView(SplashAdActivity.this, adRequest);
        // The listener is attached before loading so the callbacks above reach this activity.
        ad.api.getAdApi().withListener(this).build();
        // Stored before loading starts, so onDestroy can release it and onResume can compare its
        // placement id.
        adHolder.value = ad;
        ad.loadAd();
    }

    // 显示开屏公司信息
    public final void showCompanyInfo() {
        // show_company defaults to true when absent; only an explicit false closes the activity
        // without panel or delay.
        if (getIntent() != null && !getIntent().getBooleanExtra("show_company", true)){ // 不显示开屏公司信息
            finish();
            return;
        }
        // 显示开屏公司信息
        if (companyView == null){
            // Built once and cached in companyView for later calls.
            companyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.company_soft_number, null);
            String splitKey = getResources().getString(R.string.split_key);
            // String.split treats splitKey as a regular expression and drops trailing empty
            // pieces; company_info "A;B" with key ";" gives two lines, A and B.
            String[] others = getResources().getString(R.string.company_info).split(splitKey);
            // Zero only when the text consists solely of separators; the container then keeps its
            // inflated children.
            if (others.length > 0){
                LinearLayout otherTextContainer = companyView.findViewById(R.id.other_text_container);
                otherTextContainer.removeAllViews();
                // Each piece becomes a centered black TextView of size 15, in sp by default.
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
        // Adding a view that already has a parent throws, so a repeated call reuses the attached
        // panel.
        if (companyView.getParent() == null){
            frameLayout.addView(companyView, layoutParams);
        }

        // Every call queues the end of the splash on the content frame to run 2500 ms later,
        // including the failure path through onAdEvent.
        frameLayout.postDelayed(new SplashFinishTask(this), 2500);

    }

}
