/*
 * Abstract base class for helpers that are constructed with an Android Context.
 */
package f.c.d.l.base;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ContextHolder {

    public ContextHolder(Context context) {
        new WeakReference<>(context);
    }
}
