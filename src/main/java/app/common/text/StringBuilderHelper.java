package app.common.text;

/**
 * Small helpers for building strings.
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    /**
     * A builder that already holds the given text.
     */
    public static StringBuilder start(String str) {
        return new StringBuilder(str);
    }

    /**
     * A builder holding the given parts joined without a separator.
     */
    public static StringBuilder join(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part adds the four letters null; with no parts the builder stays empty.
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
