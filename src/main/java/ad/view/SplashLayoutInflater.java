/*
 * Inflates the native splash layout through the owner and stores the result in the caller's
 * holder; when inflation succeeds, the title and description text can be replaced by loader
 * parameters.
 */
package ad.view;

import android.widget.TextView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.Optional;

/**
 * Inflates the splash layout; its game title and description come from the extras when given.
 */
public final class SplashLayoutInflater {
    public final SplashAd owner;

    public SplashLayoutInflater(SplashAd owner) {
        this.owner = owner;
    }

    public void inflateSplash(Optional<SelfRenderAdContainer> holder) {
        SelfRenderAdContainer container = owner.inflateContainer(R.layout.native_splash);
        if (container != null) {
            TextView title = container.findViewById(R.id.native_splash_title);
            // getOrDefault keeps the text already in the layout when the key is absent.
            title.setText(owner.loaderParams.getOrDefault("splash_ad_title_key", title.getText()));
            TextView desc = container.findViewById(R.id.native_splash_desc);
            desc.setText(owner.loaderParams.getOrDefault("splash_ad_desc_key", desc.getText()));
        }
        // The holder is written even when inflation returned null, so the caller sees null.
        holder.value = container;
    }
}
