package app.ads.core.fn;

/**
 * Maps a T to an R. apply should return the result for t.
 */
@FunctionalInterface
public interface Mapper<T, R> {
    /**
     * 给定参数处理.
     *
     * @param t 函数参数.
     * @return 处理结果.
     */
    R apply(T t);
}
