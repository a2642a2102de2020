/*
 * Passes a value through as an Integer when it is one, else returns null.
 */
package app.banner.attach;

import app.ads.core.fn.Mapper;

/**
 * 实现 入参是否为 Integer 类
 */
public enum IntegerFilter implements Mapper {
    INSTANCE;

    @Override
    public Integer apply(Object o) {
        return (o instanceof Integer) ? ((Integer) o) : null;
    }
}
