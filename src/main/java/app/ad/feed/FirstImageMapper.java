/*
 * Returns the first image of a list, or null when the list is empty; a null list throws
 * NullPointerException from size().
 */
package app.ad.feed;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

import app.ads.core.fn.Mapper;

public final class FirstImageMapper implements Mapper<List<MMAdImage>, MMAdImage> {
    public static final FirstImageMapper INSTANCE = new FirstImageMapper();

    @Override
    public final MMAdImage apply(List<MMAdImage> list) {
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
