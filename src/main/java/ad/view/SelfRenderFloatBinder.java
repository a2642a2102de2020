/*
 * Binds self-render ad data into a float icon and shows it. It finds the content, background, hint
 * and close views in the container, then binds the data to them with the owner's activity. Next it
 * makes both the container and the AdsorbView visible and sets the AdsorbView's start x. After
 * that it calls adsorb and records the container on the owner. Last, it runs FloatShownCheck on
 * the listener when one is set.
 */
package ad.view;

import android.view.View;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.SelfRenderAd;
import ad.builder.FloatIconAdConfig;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import f.c.d.l.adsorb.AdsorbView;

import java.util.Collections;
import java.util.Objects;

public final class SelfRenderFloatBinder implements Consumer {
  public final FloatIconAdBase owner;
  public final SelfRenderAd.SelfRenderAdData adData;
  public final AdsorbView adContainer;

  @Override
  public final void accept(Object t) {
    SelfRenderAdContainer container = (SelfRenderAdContainer) t;
    // Fails on a null owner before any view lookup or binding.
    Objects.requireNonNull(owner);
    MediaView content = (MediaView) container.findViewById(R.id.self_render_float_ad_content);
    MediaView background = (MediaView) container.findViewById(R.id.self_render_float_ad_bg);
    MediaView hint = (MediaView) container.findViewById(R.id.self_render_float_hint);
    View close = container.findViewById(R.id.self_render_float_ad_close);
    // The container itself is passed as the only entry of the final list argument.
    adData.bindViews(owner.activity, container, content, background, hint, close, Collections.singletonList(container));
    container.setVisibility(View.VISIBLE);
    adContainer.setVisibility(View.VISIBLE);
    // updateSize runs before parentWidth is read below.
    adContainer.updateSize();
    // Start x is 20% of parentWidth on the LEFT side and 80% otherwise: parentWidth 1000 gives 200
    // or 800. adsorb() then runs from that position.
    if (adContainer.getAdsorptionPosition() == AdsorbView.Side.LEFT) {
      adContainer.setX(adContainer.parentWidth * 0.2F);
    } else {
      adContainer.setX(adContainer.parentWidth * 0.8F);
    }

    adContainer.adsorb();
    // The container is recorded on the owner before the shown check is sent.
    owner.bindContainer(container);
    Optional listeners = ((FloatIconAdConfig) owner.config).listeners;
    FloatShownCheck shownCheck = new FloatShownCheck(owner);
    Object value = listeners.value;

    if (value != null) {
      shownCheck.accept(value);
    }
  }

  public SelfRenderFloatBinder(
    FloatIconAdBase owner,
    SelfRenderAd.SelfRenderAdData adData,
    AdsorbView adContainer
  ) {
    this.owner = owner;
    this.adData = adData;
    this.adContainer = adContainer;
  }
}
