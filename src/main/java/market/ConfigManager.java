/*
 * Holds the Settings that SettingsStore returns when an instance is constructed, with a static
 * instance slot for a shared ConfigManager.
 */
package market;

import settings.store.Settings;
import settings.store.SettingsStore;

public class ConfigManager {
    public static volatile ConfigManager instance = null;
    public Settings settings;

    public ConfigManager() {
        this.settings = SettingsStore.getInstance().getSettings();
    }
}
