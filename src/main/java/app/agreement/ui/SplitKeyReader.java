/*
 * Singleton whose readSplitKey only reads GameActivity.split_key into a local variable.
 */
package app.agreement.ui;

public final class SplitKeyReader {
    public static final SplitKeyReader INSTANCE = new SplitKeyReader();

    public final void readSplitKey() {
        final String sk = GameActivity.split_key;
    }
}
