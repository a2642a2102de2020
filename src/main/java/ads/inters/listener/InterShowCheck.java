/*
 * Singleton predicate that casts its argument to InterstitialAdView and returns its api's isShow
 * result.
 */
package ads.inters.listener;

import app.ads.InterstitialAdView;
import app.ads.core.ValuePredicate;

public final class InterShowCheck implements ValuePredicate
{
    public static final InterShowCheck INSTANCE;

    static {
        INSTANCE = new InterShowCheck();
    }

    @Override
    public final boolean test(final Object o) {
        return ((InterstitialAdView)o).api.isShow();
    }
}
