/*
 * Generic base tying the app's ad and load-config types to the mediation SDK's ad and listener
 * types.
 */
package f.c.f.mediation;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;

import app.ads.AdWrapper;
import app.ads.BaseAd;
import app.ads.core.ExtraBundle;

public abstract class MiAdWrapper<ObvavoAd extends BaseAd, ObvavoLoadAdConf extends BaseAd.AdLoadConf, MiAd, MiAdListener> extends AdWrapper<ObvavoAd, ObvavoLoadAdConf, MiAd, MiAdListener> {
    /**
     * Not set by this constructor. Subclasses fill it.
     */
    public MMAdConfig config;

    public MiAdWrapper(Activity activity, ExtraBundle extras, ObvavoAd obvavoAd, ObvavoLoadAdConf obvavoLoadAdConf) {
        super(activity, extras, obvavoAd, obvavoLoadAdConf);
    }
}
