/*
 * Mapper that keeps a config response only when its code is 0 and otherwise returns null, ending
 * the Optional chain.
 */
package app.agreement.ui;

import app.game.agreement.http.entity.ConfigResponse;
import app.ads.core.fn.Mapper;

public final class ValidConfigFilter implements Mapper {
    public static final ValidConfigFilter INSTANCE = new ValidConfigFilter();

    @Override
    public final Object apply(Object value) {
        final ConfigResponse cfg = (ConfigResponse) value;
        return cfg.getCode().intValue() != 0 ? null : cfg;
    }
}
