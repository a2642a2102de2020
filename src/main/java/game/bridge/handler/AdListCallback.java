package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.core.fn.Consumer;
import f.c.d.dialog.DialogUtils;

import java.util.List;
import java.util.Objects;

/**
 * Passes each ad item in the list to an AdViewCreator for the same activity.
 */
public final class AdListCallback implements Consumer {

    public final GameV2Activity activity;

    public AdListCallback(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {

        List adList = (List) obj;


        // Throws here if the activity is null, before the list is walked.
        Objects.requireNonNull(activity);

        DialogUtils.forEachItem(adList, new AdViewCreator(activity));
    }


}
