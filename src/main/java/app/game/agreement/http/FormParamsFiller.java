/*
 * EntryConsumer that adds each entry it is given to the wrapped FormBody.Builder as a key-value
 * form field, filling that builder in place.
 */
package app.game.agreement.http;

import java.util.Map;

import app.ads.core.EntryConsumer;
import okhttp3.FormBody;

/**
 * Adds one map entry to a form body.
 */
public final class FormParamsFiller implements EntryConsumer<String, String> {
    public final FormBody.Builder builder;

    public FormParamsFiller(FormBody.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Map.Entry<String, String> entry) {
        builder.add(entry.getKey(), entry.getValue());
    }
}
