/*
 * STAND-IN for the mediation ad SDK (com.xiaomi.ad.mediation): not the SDK, no network.
 * The stand-in's own shared part: results posted on the main looper, the plain ad made from the
 * placement id (title, description, a solid-colour placeholder image) and its plain views.
 * Views carry tags (TAG_*) so that a test can find and click them. init is the stand-in's start (the
 * SDK's own start call is not used by the project's code); loads need no start, there is no server.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public final class MMAdStandIn {
    public static final int ERROR_NO_PLACEMENT = 40001;
    public static final int ERROR_RENDER = 40002;
    public static final String TAG_AD = "mm_ad";
    public static final String TAG_CLOSE = "mm_ad_close";
    public static final String TAG_SKIP = "mm_ad_skip";
    public static final long VIDEO_MILLIS = 3000L;
    private static final int COLOR = 0xFF3F7FBF;
    public static String appId;

    private MMAdStandIn() {
    }

    public static void init(Context context, String id) {
        appId = id;
        Log.i("MMAdStandIn", "mediation sdk stand-in started, appId = " + id);
    }

    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** The load answer: an error for an empty placement id, else null (a fill). */
    public static MMAdError loadError(String placementId) {
        return placementId == null || placementId.isEmpty() ? new MMAdError(ERROR_NO_PLACEMENT, "empty placement id") : null;
    }

    public static String title(String placementId) {
        return "Ad " + placementId;
    }

    public static String description(String placementId) {
        return "Placeholder ad of placement " + placementId;
    }

    public static Bitmap image(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOR);
        return bitmap;
    }

    /** The placeholder image as a file url (written once into the cache dir). */
    public static String imageUrl(Context context) {
        File file = new File(context.getCacheDir(), "mm_ad_placeholder.png");
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                image(320, 180).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                file.delete();
            }
        }
        return Uri.fromFile(file).toString();
    }

    /** The plain ad body: image, title and description; a click on it is the ad click. */
    public static LinearLayout adView(Context context, String placementId, boolean row, View.OnClickListener click) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setTag(TAG_AD);
        layout.setOnClickListener(click);
        ImageView image = new ImageView(context);
        image.setImageBitmap(image(row ? 160 : 640, row ? 90 : 360));
        layout.addView(image);
        TextView title = new TextView(context);
        title.setText(title(placementId));
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        TextView description = new TextView(context);
        description.setText(description(placementId));
        description.setTextColor(Color.DKGRAY);
        layout.addView(description);
        return layout;
    }

    public static Button button(ViewGroup parent, String text, String tag, View.OnClickListener click) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(click);
        parent.addView(button);
        return button;
    }

    /** Adds the full-screen ad view over the activity's window; null when the activity is gone. */
    public static LinearLayout showFullScreen(Activity activity, String placementId, View.OnClickListener click) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        LinearLayout screen = adView(activity, placementId, false, click);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(screen, new ViewGroup.LayoutParams(-1, -1));
        return screen;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
