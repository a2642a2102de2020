package f.c.f.mediation;

import app.ads.AdType;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdTypeCacheKey;
import app.ad.cache.AdControlIntLookup;
import app.ads.core.Optional;
import app.ads.core.fn.Mapper;

import java.util.Objects;

public final class AdCodeConverter implements Mapper {
    public final AdType source;

    public AdCodeConverter(AdType t) {
        this.source = t;
    }

    @Override
    public final Object apply(Object object) {
        Integer code = (Integer) object;
        AdConfigManager manager = AdConfigManager.getInstance();
        int other = code;
        Objects.requireNonNull(manager);
        return ((Integer) Optional.of(source).map(AdTypeCacheKey.INSTANCE).map(new AdControlIntLookup(manager)).orElse(other)).intValue();
    }
}
