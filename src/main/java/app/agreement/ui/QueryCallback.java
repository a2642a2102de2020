/*
 * Receives the game-switch config result and stores one switch value through the callback, which
 * must be a GameSwitchHandler. A response with code 0 and an item matching this package and app
 * version stores that item's status. Any other success, and any failure, stores 1.
 */
package app.agreement.ui;

import app.game.agreement.http.RequestClient;
import app.game.agreement.http.entity.ConfigResponse;
import app.ads.core.Optional;
import game.bridge.GameSwitchHandler;

public class QueryCallback implements RequestClient.Callback {
    public final GameActivity activity;
    public final String packageName;
    public final GameActivity.GameCallback callback;

    public QueryCallback(
            GameActivity activity,
            String packageName,
            GameActivity.GameCallback callback
    ) {
        this.activity = activity;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        // Each map step returns null to stop the chain: first for a non-zero code, then for no
        // matching item.
        final Optional present = Optional.ofNullable(
                (ConfigResponse) value
        ).map(
                ValidConfigFilter.INSTANCE
        ).map(
                new ConfigVersionMatcher(QueryCallback.this, packageName)
        );
        final Object o = present.value;
        if (o != null) {
            final ConfigResponse.ConfigItem item = (ConfigResponse.ConfigItem) o;
            final int status = item.getStatus();
            ((GameSwitchHandler) callback).saveMoreGameSwitch(status);
        }
        // The two checks cover each outcome once; for example, code 0 with a matching status 0
        // stores 0, while code 2 stores 1.
        if (present.value == null) {
            ((GameSwitchHandler) callback).saveMoreGameSwitch(1);
        }
    }

    @Override
    public void onFailure(String err) {
        ((GameSwitchHandler) callback).saveMoreGameSwitch(1);
    }
}
