/*
 * A callback that receives one typed value and returns nothing.
 */
package app.ads.core;

public interface ValueConsumer<T> {
    void accept(T t);
}
