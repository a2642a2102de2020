package f.c.d.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obvavo.core.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ads.core.RandomUtils;
import app.ads.core.ValueConsumer;
import app.ads.core.ValuePredicate;

/**
 * Dialogs shown by the shell, and the small collection helpers the app uses everywhere.
 */
public final class DialogUtils {

    /**
     * A dialog button's action; it dismisses the dialog itself when it should close.
     */
    public interface DialogCallback {
        /**
         * view is the button that was tapped.
         */
        void onClick(AlertDialog dialog, View view);
    }

    private DialogUtils() {
    }

    public static <T> void forEachItem(Collection<T> collection, ValueConsumer<? super T> consumer) {
        // A null collection is treated as empty.
        if (collection == null) {
            return;
        }
        // Iterates a copy, so a consumer may change the source collection.
        for (T item : new ArrayList<>(collection)) {
            consumer.accept(item);
        }
    }

    /**
     * Keeps the items that pass the predicate, removing the others in place.
     */
    public static <T> void filter(Collection<T> collection, ValuePredicate<? super T> predicate) {
        if (collection == null) {
            return;
        }
        // Removal goes through the iterator, which avoids ConcurrentModificationException; a
        // collection whose iterator lacks remove() throws UnsupportedOperationException.
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!predicate.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * One item picked at random; null for a null or empty collection.
     */
    public static <T> T randomItem(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // Copied into a list for index access; nextInt(size) gives 0 to size-1, so three items
        // give index 0, 1 or 2.
        List<T> list = new ArrayList<>(collection);
        return list.get(RandomUtils.RANDOM.nextInt(list.size()));
    }

    /**
     * Shows the privacy policy (1) or the user agreement (2).
     */
    public static void showTermsDialog(Activity activity, int type) {
        // Any type other than 1, such as 0 or 2, shows the user agreement.
        boolean privacy = type == 1;
        // With a null listener, Close only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(privacy ? R.string.terms_privacy_title : R.string.terms_user_title)
                .setMessage(privacy ? R.string.terms_privacy_text : R.string.terms_user_text)
                .setPositiveButton(R.string.dialog_close, null)
                .show();
    }

    /**
     * A message with a confirm and a cancel button, each handing the dialog to its callback.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String message, DialogCallback confirm, DialogCallback cancel) {
        // Not cancelable, so back and outside taps do nothing; the two buttons are the only way
        // out.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).create();
        // AlertDialog dismisses itself after a button's listener returns, so the callbacks do not
        // need to close it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.dialog_confirm),
                (d, which) -> confirm.onClick(dialog, dialog.getButton(which)));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel),
                (d, which) -> cancel.onClick(dialog, dialog.getButton(which)));
        dialog.show();
        return dialog;
    }
}
