/*
 * Per-activity float state: the pool's listener, a loading flag read by FloatStateFilter and
 * cleared after a show, and a timer task slot.
 */
package app.sdk.ads.selection.floaticon;

import app.ads.selection.AdPool;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 实现 FloatController 的 state 对外可配置类
 */
public class FloatState implements AdPool.PoolConfig {

    public FloatTimerTask timerTask;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public FloatController.FloatListener listener;

    public FloatState(FloatController.FloatListener listener) {
        this.listener = listener;
    }
}
