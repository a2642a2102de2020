/*
 * Mapper that passes an Intent through only when its action is CLOSE_SYSTEM_DIALOGS; any other
 * intent maps to null, which stops an Optional chain.
 */
package app.agreement.ui;

import android.content.Intent;

import app.ads.core.fn.Mapper;

public final class CloseSystemDialogFilter implements Mapper {
    public static final CloseSystemDialogFilter INSTANCE = new CloseSystemDialogFilter();

    @Override
    public final Object apply(Object value) {
        final Intent intent = (Intent) value;
        return "android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()) ? intent : null;
    }
}
