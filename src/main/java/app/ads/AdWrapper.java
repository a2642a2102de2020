package app.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * 广告基本类(装饰),持有Activity, ExtraBundle, 广告及其加载配置.
 *
 * @param <ObvavoAd> the generic type
 * @param <ObvavoLoadAdConf> the generic type
 * @param <PlatformAd> the generic type
 * @param <PlatformAdListener> the generic type
 */
public class AdWrapper<ObvavoAd extends BaseAd, ObvavoLoadAdConf extends BaseAd.AdLoadConf, PlatformAd, PlatformAdListener> {

    /**
     * 广告方包装.
     */
    public final Optional<PlatformAd> platformAd = new Optional<>();

    /**
     * 广告回调方.
     */
    public final Optional<PlatformAdListener> platformListener = new Optional<>();

    /**
     * 当前是否已经加载.
     */
    public boolean loaded = false;

    /**
     * 用于处理Activity相关的操作.NotNull
     */
    public Activity activity;

    /**
     * 广告请求额外信息.NotNull
     */
    public ExtraBundle adRequest;

    /**
     * ObvavoAd.
     */
    public ObvavoAd ad;

    /**
     * 对应平台的广告配置
     */
    public ObvavoLoadAdConf loadConf;

    /**
     * Instantiates a new ad wrapper.
     *
     * @param activity the activity
     * @param adRequest the ad request
     * @param rawAd    the raw ad
     * @param conf     the conf
     */
    public AdWrapper(Activity activity, ExtraBundle adRequest, ObvavoAd rawAd, ObvavoLoadAdConf conf) {
        // All four references are stored as given with no null checks; activity and adRequest are
        // expected non-null, and showImage dereferences activity directly.
        this.activity = activity;
        this.adRequest = adRequest;
        this.ad = rawAd;
        this.loadConf = conf;
    }

    /**
     * Glide加载广告图片.
     *
     * @param <T>            the generic type
     * @param imageReference the image url
     * @param img            the img
     */
    public <T> void showImage(T imageReference, ImageView img) {
        // 在activity已经被销毁的情况下,不进行图片加载
        if (activity.isDestroyed()) {
            // Glide.with on a destroyed Activity throws, so loading is skipped entirely rather
            // than deferred.
            return;
        }

        // img is already typed ImageView, so this only rejects null; without it img.getDrawable()
        // below would throw.
        if (!(img instanceof ImageView)) {
            return;
        }

        // Both branches below end in the same plain Glide load, since the RequestOptions holder is
        // built from null each time; whether the view already holds a drawable does not change the
        // outcome.
        Optional<Drawable> drawableOptional = Optional.of(img.getDrawable());
        if (drawableOptional.value == null) {
            Optional<RequestOptions> requestOptionsOptional = Optional.of(null);
            if (requestOptionsOptional.value != null) {
                // glide加载图片
                Glide.with(activity).load(imageReference).apply(null).into(img);
            }
            if (requestOptionsOptional.value == null) {
                // glide加载图片
                Glide.with(activity).load(imageReference).into(img);
            }
        }
        if (drawableOptional.value != null) {
            Drawable drawable = drawableOptional.value;
            Optional<RequestOptions> requestOptionsOptional = Optional.of(null);
            if (requestOptionsOptional.value != null) {
                // glide加载图片
                Glide.with(activity).load(imageReference).apply(null).into(img);
            }
            if (requestOptionsOptional.value == null) {
                // glide加载图片
                Glide.with(activity).load(imageReference).into(img);
            }
        }
    }
}
