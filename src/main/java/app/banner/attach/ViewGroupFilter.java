/*
 * Passes a value through as a ViewGroup when it is one, else returns null.
 */
package app.banner.attach;

import android.view.ViewGroup;

import app.ads.core.fn.Mapper;

/**
 * 实现 入参是否为 ViewGroup 类
 */
public enum ViewGroupFilter implements Mapper {
    INSTANCE;

    @Override
    public ViewGroup apply(Object o) {
        return (o instanceof ViewGroup) ? ((ViewGroup) o) : null;
    }
}
