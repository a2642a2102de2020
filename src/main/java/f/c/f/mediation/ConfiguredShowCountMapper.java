/*
 * Maps a default show count to the count configured for one ad type. The type is turned into a
 * cache key and looked up through AdConfigManager. The input Integer is the orElse fallback when
 * the chain yields nothing.
 */
package f.c.f.mediation;

import app.ads.AdType;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdTypeCacheKey;
import app.ad.cache.AdControlIntLookup;
import app.ads.core.Optional;
import app.ads.core.fn.Mapper;

import java.util.Objects;

public final class ConfiguredShowCountMapper implements Mapper {
    public final AdType adType;

    public ConfiguredShowCountMapper(AdType adType) {
        this.adType = adType;
    }

    @Override
    public final Object apply(Object object) {
        Integer defaultCount = (Integer) object;
        AdConfigManager manager = AdConfigManager.getInstance();
        // Fails fast with a NullPointerException when no config manager instance exists.
        Objects.requireNonNull(manager);
        return ((Integer) Optional.of(adType).map(AdTypeCacheKey.INSTANCE).map(new AdControlIntLookup(manager)).orElse(defaultCount)).intValue();
    }
}
