package app.ads.core;

import java.util.HashMap;
import java.util.Map;

public class ExtraBundle {
    /**
     * Shared instance; create() returns a separate one. The map is not synchronized.
     */
    public static final ExtraBundle INSTANCE = new ExtraBundle();
    public Map<String, Object> values = new HashMap<>();

    public static ExtraBundle create() {
        return new ExtraBundle();
    }

    public <T> ExtraBundle put(String str, T t) {
        this.values.put(str, t);
        return this;
    }

    /**
     * Null or missing values yield the default. The unchecked cast cannot fail here; a wrong type
     * fails at the caller.
     */
    public <T> T getOrDefault(String str, T t) {
        try {
            T t2 = (T) this.values.get(str);
            return t2 != null ? t2 : t;
        } catch (Throwable unused) {
            return t;
        }
    }
}
