/*
 * Shared mapper that returns its input as a TextView, or null for any other object.
 */
package ad.view;

import android.widget.TextView;

import app.ads.core.fn.Mapper;

public final class FloatTextViewCaster implements Mapper {
  public static final FloatTextViewCaster INSTANCE = new FloatTextViewCaster();

  @Override
  public final Object apply(Object t) {
    return (TextView) (t instanceof TextView ? t : null);
  }
}
