/*
 * Mapper that picks the first config item whose package name equals the given one and whose
 * version name equals the running app's version. It returns null when the items are null or empty
 * or none match, which ends QueryCallback's chain.
 */
package app.agreement.ui;

import app.game.agreement.http.entity.ConfigResponse;
import app.ads.core.fn.Mapper;

import java.util.List;
import java.util.Objects;

public final class ConfigVersionMatcher implements Mapper {
    public final QueryCallback owner;
    public final String packageName;

    public ConfigVersionMatcher(QueryCallback owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final Object apply(Object value) {
        final ConfigResponse response = (ConfigResponse) value;
        Objects.requireNonNull(owner);
        final List<ConfigResponse.ConfigItem> items = response.getItems();
        if (items != null) {
            for (ConfigResponse.ConfigItem item : items) {
                if (packageName.equals(item.getPackageName())) {
                    // Because getVersionName yields "" when its lookup fails, only an item with an
                    // empty version name matches in that case.
                    if (owner.activity.getVersionName().equals(item.getVersionName())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
}
