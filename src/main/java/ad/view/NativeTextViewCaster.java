/*
 * Shared mapper that returns its input as a TextView, or null for any other object.
 */
package ad.view;

import android.widget.TextView;

import app.ads.core.fn.Mapper;

public final class NativeTextViewCaster implements Mapper {
  public static final NativeTextViewCaster INSTANCE = new NativeTextViewCaster();

  @Override
  public final Object apply(Object t) {
    return (TextView) (t instanceof TextView ? t : null);
  }
}
