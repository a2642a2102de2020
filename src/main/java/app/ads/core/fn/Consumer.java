package app.ads.core.fn;

/**
 * Callback that takes one value and returns nothing. Implementations may ignore t.
 */
@FunctionalInterface
public interface Consumer<T> {
    /**
     * 给定参数执行操作.
     *
     * @param t 函数参数.
     */
    void accept(T t);
}
