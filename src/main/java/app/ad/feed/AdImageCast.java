/*
 * Returns the value only if it is an MMAdImage and null for anything else, so mapping through it
 * drops other types.
 */
package app.ad.feed;

import com.xiaomi.ad.mediation.MMAdImage;

import app.ads.core.fn.Mapper;

public final class AdImageCast implements Mapper<Object, MMAdImage> {
    public static final AdImageCast INSTANCE = new AdImageCast();

    @Override
    public final MMAdImage apply(Object obj) {
        return obj instanceof MMAdImage ? (MMAdImage) obj : null;
    }
}
