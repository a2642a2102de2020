/*
 * Takes the config item list, which must be a List, and runs InitFloatAd on each item for the
 * activity, so matching items join its float pool.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import f.c.d.dialog.DialogUtils;
import app.ads.core.fn.Consumer;

import java.util.List;

/**
 * 实现 将 FeedAd 的配置进行批量加载
 */
public final class InitFloatAdList implements Consumer {
    private final Activity activity;

    public InitFloatAdList(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        DialogUtils.forEachItem((List) o, new InitFloatAd(activity));
    }
}
