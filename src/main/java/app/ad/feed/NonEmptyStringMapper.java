/*
 * Maps null or empty strings to null, as TextUtils.isEmpty decides, and returns any other string
 * unchanged.
 */
package app.ad.feed;

import android.text.TextUtils;

import app.ads.core.fn.Mapper;

public final class NonEmptyStringMapper implements Mapper<String, String> {
    public static final NonEmptyStringMapper INSTANCE = new NonEmptyStringMapper();

    @Override
    public final String apply(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }
}
