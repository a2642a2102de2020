/*
 * Base for trackers that build an analytics AdAction describing one ad event. The action carries
 * the network type, host package name, version code and name, a timestamp, optional touch
 * coordinates, the event name and an optional "ex" value. Subclasses send it through
 * analytics.getTracker(slotId).
 */
package ad.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import app.landing.ResourceUtils;
import sdk.ad.core.base.impl.util.event.BannerEvent;
import sdk.ad.core.base.impl.util.pkg.AdUtils;

public class BaseAdTracker {

    public Context context;
    public Analytics analytics;
    public String slotId;

    /**
     * The event's enum name is used twice, as the action name and as "e". "ex" is added only when
     * from is non-empty, so null and "" give the same action.
     */
    public AdAction buildAction(String slotId, BannerEvent event, TouchEvent touchEvent, String from) {
        AdAction adAction;
        if (TextUtils.isEmpty(null)) {
            adAction = Actions.newAdAction(event.name());
        } else {
            adAction = Actions.newAdAction(null, event.name());
        }
        String platformPackageName = context.getPackageName();
        Action action = adAction.addParam("n", ResourceUtils.getNetworkType(context).name())
                .addParam("pn", platformPackageName)
                .addParam("avc", AdUtils.getVersionCode(context, context.getPackageName()));
        // When no package info is found, avn is set to null instead of failing.
        PackageInfo packageInfo = AdUtils.getPackageInfo(context, context.getPackageName(), 0);
        action.addParam("avn", packageInfo != null ? packageInfo.versionName : null)
                .addParam("ts", System.currentTimeMillis());

        if (touchEvent != null) {
            adAction.addParam("downX", touchEvent.downX)
                    .addParam("downY", touchEvent.downY)
                    .addParam("upX", touchEvent.upX)
                    .addParam("upY", touchEvent.upY)
                    .addParam("width", touchEvent.width)
                    .addParam("height", touchEvent.height);
        }
        adAction.addParam("e", event.name());
        if (!TextUtils.isEmpty(from)) {
            adAction.addParam("ex", from);
        }
        return adAction;
    }

    /**
     * Only the application context is kept, so the tracker does not hold an Activity alive.
     */
    public BaseAdTracker(Context context, String slotId) {
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.slotId = slotId;
    }
}
