/*
 * Mapper that turns a broadcast Intent into its "reason" string extra, or null when absent, for
 * HomeKeyReceiverCallback to compare.
 */
package app.agreement.ui;

import android.content.Intent;

import app.ads.core.fn.Mapper;

public final class HomeKeyReasonExtractor implements Mapper {
    public static final HomeKeyReasonExtractor INSTANCE = new HomeKeyReasonExtractor();

    @Override
    public final Object apply(Object value) {
        final Intent it = (Intent) value;
        return it.getStringExtra("reason");
    }
}
