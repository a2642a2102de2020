/*
 * A test that returns true or false for one typed value.
 */
package app.ads.core;

public interface ValuePredicate<T> {
    boolean test(T t);
}
