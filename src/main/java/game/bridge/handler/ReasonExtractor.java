/*
 * Mapper from an Intent to its reason string extra, which is null when the extra is absent.
 */
package game.bridge.handler;

import android.content.Intent;

import app.ads.core.fn.Mapper;

public final class ReasonExtractor implements Mapper {

    public static final ReasonExtractor INSTANCE = new ReasonExtractor();

    @Override
    public final Object apply(Object obj) {
        Intent intent = (Intent) obj;

        return intent.getStringExtra("reason");
    }
}
