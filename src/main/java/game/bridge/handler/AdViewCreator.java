/*
 * Turns one configured AdItem into an ad view and registers it with the manager for its ad type.
 * The item's placement id, type, style and click strategy sizes go into an ExtraBundle that the
 * view constructor receives, and the item's weight goes to that manager's addAd. If fromLabel
 * returns null for the item's type, nothing is built.
 */
package game.bridge.handler;

import com.obvavo.ads.R;
import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.cache.ConfItemCollector;
import app.ad.cache.ConfItemListToken;
import app.ad.core.AdLoaderFactory;
import app.ad.core.AdSize;
import app.ad.core.model.AdItem;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BannerAdView;
import app.ads.InterstitialAdView;
import app.ads.NativeAdView;
import app.ads.RewardVideoAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.ValueConsumer;
import f.c.d.dialog.DialogUtils;
import app.banner.attach.BannerController;
import app.banner.attach.ViewAttachListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AdViewCreator implements ValueConsumer {

    public final GameV2Activity activity;

    public AdViewCreator(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object ad) {



        AdItem adItem = (AdItem) ad;

        // Fails fast with a NullPointerException if the creator was built without an activity.
        Objects.requireNonNull(activity);

        // null is the fallback here; a null result skips the item silently.
        AdType adType = AdType.fromLabel(adItem.getAdType(), null);
        if (adType != null) {

            // MULTI_STYLE is passed as the fallback style.
            AdStyle adStyle = AdStyle.fromCode(adItem.getAdStyle(), AdStyle.MULTI_STYLE);
            ExtraBundle extraBundle = new ExtraBundle();
            extraBundle.values.put("ad_placement_id", adItem.getItemId());
            extraBundle.values.put("adType", adType);
            extraBundle.values.put("adStyle", adStyle);
            AdSize adSize = AdSize.DEFAULT;
            // Consume values outside 1 to 4 become 1, so 0 and 7 both give 1.
            int adConsume = adItem.getAdConsume();
            if (adConsume < 1 || adConsume > 4) {
                adConsume = 1;
            }
            ArrayList<AdSize> arrayList;
            // Values 1 to 3 give one size: 2, for example, gives [AdSize(2, 1)]. Value 4 instead
            // reads the sizes from the item's click strategy group.
            if (adConsume != 4) {
                arrayList = new ArrayList<>(Collections.singletonList(new AdSize(adConsume, 1)));
            } else {
                try {
                    // The strategy group is parsed with Gson and each entry is added to arrayList
                    // by ConfItemCollector. An empty list, or any throwable during parsing, falls
                    // back to a single AdSize.DEFAULT. A null parse result also falls back,
                    // because size() then throws.
                    List result = AdConfigManager.getInstance().gson.fromJson(
                            adItem.getClickStrategyGroup(), new ConfItemListToken().getType());
                    if (result.size() <= 0) {
                        arrayList = new ArrayList<>(Collections.singletonList(adSize));
                    } else {
                        arrayList = new ArrayList<>();
                        DialogUtils.forEachItem(result, new ConfItemCollector(arrayList));
                    }
                } catch (Throwable th) {
                    arrayList = new ArrayList<>(Collections.singletonList(adSize));
                }
            }
            extraBundle.values.put("adClickStrategyGroup", arrayList);
            // Cases match the enum's ordinal positions, so reordering or inserting AdType
            // constants changes which manager an item goes to.
            switch (adType.ordinal()) {
                case 3:
                case 6:
                case 17:
                    BannerAdView bannerAd = new BannerAdView(activity, extraBundle);
                    BannerController bannerController = AdFactoryRegistry.getBannerController();
                    bannerController.addAd(activity, bannerAd, adItem.getWeight());
                    int identifier = R.id.attach_to_window_count_tag;
                    // Setup runs only while the view lacks this tag. It stores the loader's
                    // maximum effective show count for the banner's type as an Integer and adds
                    // one attach listener bound to the controller.
                    if (bannerAd.getTag(identifier) == null) {
                        bannerAd.setTag(identifier, Integer.valueOf(AdLoaderFactory.getLoader(
                                bannerAd.getContext()).readAdMaximumEffectiveShowCount(bannerAd.getAdType())));
                        bannerAd.addOnAttachStateChangeListener(new ViewAttachListener(bannerController, bannerAd));
                    }
                    break;
                case 4:
                case 5:
                case 16:
                    NativeAdView loadingAd = new NativeAdView(activity, extraBundle);
                    AdFactoryRegistry.getNativeAdManager().addAd(activity, loadingAd, adItem.getWeight());
                    break;
                case 7:
                case 8:
                case 12:
                case 13:
                case 18:
                    InterstitialAdView interstitialAdView = new InterstitialAdView(activity, extraBundle);
                    AdFactoryRegistry.getInterAdManager().addAd(activity, interstitialAdView, adItem.getWeight());
                    break;
                case 14:
                    // Only the reward video path adds ad_time_out_key, with 5000. It is added
                    // before the view is built, so the constructor receives it.
                    extraBundle.values.put("ad_time_out_key", 5000);
                    RewardVideoAdView rewardVideoAdView = new RewardVideoAdView(activity, extraBundle);
                    AdFactoryRegistry.getRewardAdManager().addAd(activity, rewardVideoAdView, adItem.getWeight());
                    break;
                // Any other ordinal builds no view.
                default:
                    break;
            }
        }
    }

}
