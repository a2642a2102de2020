/*
 * Binds a self-render ad to an interstitial container and shows it in the screen's dialog. accept
 * picks a click strategy by weight from the loader params, starts the screen's AnimatorSet on the
 * CTA button, fills in the title, description and CTA text, hides the close view and posts
 * ShowViewRunnable for it, and registers the views with bindViews. It then sizes the dialog window
 * from the display width, runs InterShowStatsAction on the listeners, and ends with
 * screen.bindContainer, where the subclasses shown apply their layout's images.
 */
package ad.view;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.ArrayList;
import java.util.List;

import ad.builder.InterstitialAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ad.cache.AdConfigManager;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class NativeIntersBinder implements Consumer {

    public final NativeInterstitialAd screen;
    public final SelfRenderAdData adData;

    public NativeIntersBinder(NativeInterstitialAd self, SelfRenderAdData data) {
        this.screen = self;
        this.adData = data;
    }

    @Override
    public final void accept(Object o) {

        SelfRenderAdContainer container = (SelfRenderAdContainer) o;

        // The adClickStrategyGroup param, or null when absent, goes to selectByWeight; the number
        // it returns picks the clickable set below.
        int strategy = AdConfigManager.selectByWeight(
                screen.loaderParams.getOrDefault("adClickStrategyGroup", null));
        Button ctaButton = (Button) container.findViewById(R.id.native_inters_cta);
        if (ctaButton != null) {
            AnimatorSet animatorSet = screen.animatorSet;
            if (animatorSet != null) {
                // The shared AnimatorSet is retargeted to this container's button on each show, so
                // it follows whichever layout is current.
                animatorSet.setTarget(ctaButton);
                screen.animatorSet.start();
            }
        }
        // The click strategy decides which views respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        // Strategy 1 and any unknown value: button and whole container; 2: button plus the content
        // view when found; 3: button only.
        switch (strategy) {
            case 1:
                clickableViews.add(ctaButton);
                clickableViews.add(container);
                break;
            case 2:
                clickableViews.add(ctaButton);
                Object contentView = Optional.ofNullable(container.findViewById(R.id.native_inters_content))
                        .map(ViewCastFilter.INSTANCE).value;
                if (contentView != null) {
                    clickableViews.add((View) contentView);
                }
                break;
            case 3:
                clickableViews.add(ctaButton);
                break;
            default:
                clickableViews.add(ctaButton);
                clickableViews.add(container);
        }
        Object title = Optional.ofNullable(container.findViewById(R.id.native_inters_title))
                .map(TextViewMapper.INSTANCE).value;
        if (title != null) {
            TextView titleView = (TextView) title;
            titleView.setText(adData.getTitle());
            adData.bindTitle(titleView);
        }
        Object desc = Optional.ofNullable(container.findViewById(R.id.native_inters_desc))
                .map(TextViewMapper2.INSTANCE).value;
        if (desc != null) {
            TextView descView = (TextView) desc;
            descView.setText(adData.getDescription());
            adData.bindDescription(descView);
        }
        if (ctaButton != null) {
            // A null or empty action text falls back to the download string resource.
            ctaButton.setText(TextUtils.isEmpty(adData.getActionText())
                    ? screen.activity.getResources().getString(R.string.download)
                    : adData.getActionText());
            adData.bindAction(ctaButton);
        }
        Optional closeV = Optional.ofNullable(container.findViewById(R.id.native_inters_close))
                .map(ViewCastMapper.INSTANCE);
        Object close = closeV.value;
        if (close != null) {
            View closeView = (View) close;
            // The close view is hidden at once and ShowViewRunnable runs on it after 1500 ms.
            closeView.setVisibility(View.GONE);
            closeView.postDelayed(new ShowViewRunnable(closeView), 1500);
        }
        // bindViews gets the close view when one was found, otherwise this detached placeholder,
        // so that argument is never null.
        Object placeholder = new View(screen.activity);
        adData.bindViews(
                screen.activity,
                container,
                null,
                (MediaView) container.findViewById(R.id.native_inters_content),
                (MediaView) container.findViewById(R.id.native_inters_hint),
                (View) (closeV.value != null ? closeV.value : placeholder),
                clickableViews
        );
        screen.dialog.show();
        screen.dialog.setContentView(container);
        // Zero decor padding lets the window width set below span the full display width.
        screen.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        final int width = screen.activity.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = screen.dialog.getWindow().getAttributes();
        attributes.width = width;
        // Height is 5.5/4 of the width.
        attributes.height = (int) (((double) width / 4) * 5.5);
        screen.dialog.getWindow().setAttributes(attributes);
        Optional listeners = ((InterstitialAdConfig) screen.config).listeners;
        InterShowStatsAction statsAction = new InterShowStatsAction(screen);
        if (listeners.value != null) {
            statsAction.accept(listeners.value);
        }
        // Styling runs last, against the container just set as the dialog's content.
        screen.bindContainer(container);
    }
}
