/*
 * Gives the built-in show count for an AdType by its ordinal: 5 for ordinals 3 through 8 and for
 * 11, and 1 for every other ordinal. For example, ordinal 4 gives 5 and ordinal 2 gives 1.
 */
package f.c.f.mediation;

import app.ads.AdType;
import app.ads.core.fn.Mapper;

public final class DefaultShowCountMapper implements Mapper {
    public static final DefaultShowCountMapper INSTANCE = new DefaultShowCountMapper();

    @Override
    public final Object apply(Object object) {
        int ordinal = ((AdType) object).ordinal();
        if (ordinal != 11) {
            switch (ordinal) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    return 1;
            }
        }
        return 5;
    }
}
