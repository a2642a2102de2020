/*
 * Mapper that returns its Intent unchanged when the action is CLOSE_SYSTEM_DIALOGS, and null
 * otherwise, so it can act as a filter step.
 */
package game.bridge.handler;

import android.content.Intent;

import app.ads.core.fn.Mapper;

public final class HomeKeyFilter implements Mapper {


    public static final HomeKeyFilter INSTANCE = new HomeKeyFilter();

    @Override
    public final Object apply(Object obj) {
        Intent intent = (Intent) obj;

        if (!"android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()))
            return null;
        return intent;
    }
}
