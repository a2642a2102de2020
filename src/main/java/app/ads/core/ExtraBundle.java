/*
 * Holds named values of any type in a map, filled by chained put calls and read with a fallback.
 */
package app.ads.core;

import java.util.HashMap;
import java.util.Map;

public class ExtraBundle {
    public static final ExtraBundle INSTANCE = new ExtraBundle();
    public Map<String, Object> values = new HashMap<>();

    public static ExtraBundle create() {
        return new ExtraBundle();
    }

    public <T> ExtraBundle put(String key, T value) {
        this.values.put(key, value);
        return this;
    }

    /**
     * Returns defaultValue when the key is missing or maps to null.
     */
    public <T> T getOrDefault(String key, T defaultValue) {
        try {
            T value = (T) this.values.get(key);
            return value != null ? value : defaultValue;
        } catch (Throwable unused) {
            return defaultValue;
        }
    }
}
