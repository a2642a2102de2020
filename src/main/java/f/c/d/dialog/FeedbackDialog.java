/*
 * Builds its layout in the constructor: a hint, a three-line minimum input and two buttons. Only
 * the positive button has a handler, this dialog's onClick.
 */
package f.c.d.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obvavo.core.R;

import app.ads.stats.StatsManager;

/**
 * Feedback dialog built in code: a text field, Send (reports the text as the "feedback" event)
 * and Close.
 */
public class FeedbackDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public final EditText input;

    public FeedbackDialog(Context context) {
        super(context);
        input = new EditText(context);
        input.setHint(R.string.feedback_hint);
        input.setMinLines(3);
        setTitle(R.string.feedback_title);
        setView(input);
        setButton(BUTTON_POSITIVE, context.getString(R.string.feedback_send), this);
        // A null listener leaves the button to AlertDialog's default of dismissing the dialog with
        // nothing reported.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_close), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time. Empty input is still reported, as an empty value.
        StatsManager.getReporter().reportEventValue("feedback", input.getText().toString());
    }
}
