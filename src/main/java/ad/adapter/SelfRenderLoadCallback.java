/*
 * Consumer behind SelfRenderAd.loadAd that produces no ad data. The SelfRenderEventListener just
 * gets onAdEvent with the owner's ad and NOT_SUPPORT.
 */
package ad.adapter;

import app.ad.core.AdError;
import ad.listener.SelfRenderEventListener;
import app.ads.core.fn.Consumer;

public final class SelfRenderLoadCallback implements Consumer {
    public final SelfRenderAd owner;

    public SelfRenderLoadCallback(SelfRenderAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        ((SelfRenderEventListener) listener).onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
