/*
 * Declares a callback that receives one Map entry at a time.
 */
package app.ads.core;

import java.util.Map;

public interface EntryConsumer<K, V> {
    void accept(Map.Entry<K, V> entry);
}
