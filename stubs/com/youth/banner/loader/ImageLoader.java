package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Replacement for com.youth.banner.loader.ImageLoader of the youth banner library: the abstract
 * base that app.ad.feed.FeedImageLoader extends (only the member it overrides).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
