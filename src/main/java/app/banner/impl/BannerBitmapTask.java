/*
 * Decodes the banner image file and then, in a runnable passed to ThreadUtil.runOnMainThread,
 * fills the BannerView according to its layout id and template and makes it visible. A non-null
 * listener is cast to BannerUIController, which logs a load diagnosis and puts the view in its
 * container. When the controller's switching flag is set, the new view slides in while
 * currentBannerView slides out. It then replaces the container's AdShowView impression marker and
 * AdTracker, and finally calls onRenderSuccess. The controller fields it reads and writes are
 * shared with BannerSwitchViewTask, BannerViewCreator and BannerSwitchListener.
 */
package app.banner.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.device.info.AdUtils;
import app.landing.ResourceUtils;
import app.tracking.event.DiagnosisTracker;
import app.view.AdShowView;
import app.view.AdTracker;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadUtil;

public class BannerBitmapTask implements Runnable {
    public final String imagePath;
    public final BannerView bannerView;

    public BannerBitmapTask(final BannerView bannerView, final String imagePath) {
        this.bannerView = bannerView;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // Decoding runs on the thread that runs this task, before any view work. The inner
        // runnable captures the resulting Bitmap, and the A branch shows that same instance in two
        // ImageViews.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath, ResourceUtils.getDecodeOptions());

        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every layout other than "mimo_banner_view_layout_bata" takes the flipper path.
                // That one layout takes the else branch, which sets a single imageView and the ad
                // mark only.
                boolean isBannerA = bannerView.layoutId != ResourceUtils.getIdentifier("mimo_banner_view_layout_bata");

                if (isBannerA) {
                    Logger.debug("BannerAdView", "isBannerA");
                    // Clearing first keeps repeated binds from piling up children, so each run
                    // leaves exactly two items in the flipper.
                    bannerView.flipper.removeAllViews();

                    // The two items are identical copies, so the flipper alternates between the
                    // same bitmap every 3000 ms.
                    for (int i = 0; i < 2; ++i) {
                        ImageView imageView = (ImageView) LayoutInflater.
                                from(bannerView.context).inflate(ResourceUtils.getIdentifier("mimo_banner_item_image"), null);

                        imageView.setImageBitmap(bitmap);
                        bannerView.flipper.addView(imageView);
                    }

                    bannerView.flipper.setFlipInterval(3000);
                    bannerView.flipper.startFlipping();
                    bannerView.adMarkView.setText(bannerView.adData.adMark);
                    bannerView.summaryView.setText(bannerView.adData.summary);

                    // The C and D checks only run inside the A branch. D also posts
                    // BannerDownloadStyler on the main handler, restyling the download button 1000
                    // ms later.
                    boolean isBannerC = bannerView.layoutId == ResourceUtils.getIdentifier("mimo_banner_c");
                    if (isBannerC) {
                        bannerView.updateDownloadText();
                    }

                    boolean isBannerD = bannerView.layoutId == ResourceUtils.getIdentifier("mimo_banner_d");
                    if (isBannerD) {
                        bannerView.updateDownloadText();
                        SdkGlobals.mainHandler.postDelayed(new BannerDownloadStyler(bannerView), 1000L);
                    }

                    // The E case is chosen by the ad's template string, not by layoutId, so it can
                    // combine with C or D. equals is called on the template, so the template must
                    // be non-null here.
                    boolean isBannerE = bannerView.adData.getTemplate().equals("bannerE");
                    if (isBannerE) {
                        bannerView.borderView.setVisibility(View.GONE);
                        // The scale animation stays on the download button until
                        // BannerSwitchListener clears it when this view is switched out.
                        ScaleAnimation scaleAnimation = (ScaleAnimation)
                                AnimationUtils.loadAnimation(bannerView.getContext(), ResourceUtils
                                        .getResourceId("anim", "mimo_scale"));
                        bannerView.downloadView.startAnimation(scaleAnimation);
                    }
                } else {
                    Logger.debug("BannerAdView", "BannerB");
                    bannerView.imageView.setImageBitmap(bitmap);
                    bannerView.adMarkView.setText(bannerView.adData.adMark);
                }

                // Notify that the banner view was created
                {
                    Logger.debug("BannerAdView", "notifyCreateViewSuccess");
                    bannerView.setVisibility(View.VISIBLE);
                    if (bannerView.listener != null) {

                        // Let the controller show the created view
                        {
                            // The cast relies on BannerSwitchViewTask and BannerViewCreator having
                            // set the listener to the controller.
                            BannerUIController uiController = (BannerUIController) bannerView.listener;
                            Logger.debug("BannerUIController", "onViewCreateSuccess");
                            DiagnosisTracker.trackWithComponent(uiController.adData.placementId, uiController.adData,"LOAD","load_success",uiController.loadTime,"");
                            if (uiController.container != null) {

                                // Add the view to the container
                                {
                                    Logger.debug("BannerUIController", "addView");
                                    ViewGroup.LayoutParams params =
                                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                    // switching is set by BannerSwitchViewTask. Without it, the
                                    // container's contents are simply replaced by this view.
                                    if (!uiController.switching) {
                                        uiController.container.removeAllViews();
                                        uiController.container.addView(bannerView, params);
                                    } else {
                                        // The new view is placed one screen-min-side to the right
                                        // before it is added, so it starts off-screen where the
                                        // in-animation begins.
                                        bannerView.setTranslationX(AdUtils.getScreenMinSide(uiController.context));
                                        uiController.container.removeAllViews();
                                        uiController.container.addView(bannerView, params);

                                        // Slide the old view out and the new one in
                                        {
                                            Logger.debug("BannerUIController", "performSwitchAnimation");

                                            // With no current view, the method only logs and no
                                            // animation is started.
                                            if (uiController.currentBannerView == null) {
                                                Logger.error("BannerUIController", "mCurrentAdView == null");
                                            } else {
                                                // Example: with a min side of 1080, the old view
                                                // moves from its current translationX to -1080 while
                                                // the new one moves from 1080 to 0, both played
                                                // together.
                                                int screenMinSide = AdUtils.getScreenMinSide(uiController.context);
                                                ObjectAnimator outAnimator = ObjectAnimator.ofFloat(uiController.currentBannerView, "translationX", uiController.currentBannerView.getTranslationX(), -screenMinSide);
                                                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(bannerView, "translationX", screenMinSide, 0.0F);
                                                AnimatorSet setAnimator = new AnimatorSet();
                                                setAnimator.playTogether(outAnimator, inAnimator);
                                                // BannerSwitchListener makes this view
                                                // currentBannerView when the animation ends or is
                                                // cancelled.
                                                setAnimator.addListener(new BannerSwitchListener(uiController, bannerView));
                                                setAnimator.start();
                                            }
                                        }
                                    }
                                }

                                // Replace the impression view of the container
                                {
                                    // Finds the first AdShowView child and removes it, so this
                                    // step leaves at most one marker: the one it adds below.
                                    View view = null;
                                    int index = 0;
                                    while (index < uiController.container.getChildCount()) {
                                        View child = uiController.container.getChildAt(index);
                                        if (child instanceof AdShowView) {
                                            view = child;
                                            break;
                                        }
                                        index += 1;
                                    }
                                    uiController.showView = (AdShowView) view;
                                    if (uiController.showView != null) {
                                        uiController.container.removeView(uiController.showView);
                                    }

                                    // The new marker is bound to the container and the controller
                                    // is set as its shown listener. The AdTracker reports through
                                    // BannerShowListener.
                                    uiController.showView = new AdShowView(uiController.container);
                                    uiController.adTracker = new AdTracker(uiController.activity, uiController.container, new BannerShowListener(uiController));
                                    uiController.showView.setOnShownListener(uiController);
                                    uiController.container.addView(uiController.showView);
                                }
                            }

                            // Render success is reported whether or not a container was set, but
                            // only when the view had a listener.
                            if (uiController.interactionListener != null) {
                                uiController.interactionListener.onRenderSuccess();
                            }
                        }
                    }
                }
            }
        });
    }
}
