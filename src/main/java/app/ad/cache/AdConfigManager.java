/*
 * Holds the ad configuration. It parses the bundled JSON asset into adConfig, copies its parts
 * into the MMKV store when the stored source flag asks for it, and schedules periodic remote
 * fetches that overwrite the cached lists. Getters read the cached JSON first and fall back to the
 * asset object when the cache is missing, unparsable or empty. The flag under obvavoAdConfSource
 * ties these steps together: 1 means the asset must be copied, 2 that it has been copied, and 3
 * that a remote response was stored. An app version change resets the flag to 1, so the new
 * version's asset replaces whatever was cached.
 */
package app.ad.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.ads.AdType;
import app.ad.core.AdSize;
import app.ad.core.model.AdConfigResponse;
import app.ad.core.model.AdControlItem;
import app.ad.core.model.AdItem;
import app.ads.selection.WeightedSelector;
import app.agreement.GameApplication;
import app.ads.core.AppConfig;
import app.ads.core.AsyncExecutor;
import app.ads.core.MmkvStore;
import app.ads.core.Optional;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.TimerTask;

public class AdConfigManager {

    public static long lastFetchMillis;
    public static long lastCheckMillis;
    public static long lastRetryMillis;
    public static long lastLoadMillis;
    /**
     * Created lazily by getInstance; the constructor reads the asset and starts the fetch timer,
     * so the first access has those side effects.
     */
    public static AdConfigManager instance;

    /**
     * The second null check runs under the class lock, so concurrent first calls assign only one
     * manager.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks a type from AdSize pairs built by ConfItemCollector, where width holds the type and
     * height the weight. An empty list gives AdSize.DEFAULT.width. A single item is returned
     * without weighting. Otherwise WeightedSelector chooses, using AdSizeWeightMapper for the
     * weights, and ConfTypeExtractor then takes the width. Example: [AdSize(3,10)] returns 3
     * directly.
     */
    public static int selectByWeight(List<AdSize> items) {
        return (Integer) Optional.of(items)
                .map(value -> {
                    List<AdSize> list = (List<AdSize>) value;
                    int size = list.size();
                    if (size <= 0) {
                        return null;
                    }
                    if (size == 1) {
                        return list.get(0);
                    }
                    return WeightedSelector.pickWeighted(list, AdSizeWeightMapper.INSTANCE);
                })
                .map(ConfTypeExtractor.INSTANCE)
                .orElse(AdSize.DEFAULT.width);
    }

    /**
     * Shared by the parser helpers. HTML escaping is off, so characters such as < and & are stored
     * literally in the cached JSON.
     */
    public final Gson gson;
    public final MmkvStore prefs;
    /**
     * Also serves as the fallback for the getters and PlatformConfParser when the cache gives
     * nothing.
     */
    public AdConfigResponse adConfig;

    public AdConfigManager() {
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // All cached config values live in the "obvavoAdConf" store.
        prefs = MmkvStore.getStore(GameApplication.application, "obvavoAdConf");
        try {
            AssetManager assets = GameApplication.application.getAssets();
            InputStream open = assets.open("ObvavoAdConf.json");
            // If the bundled asset is missing or the JSON is invalid, adConfig stays null. Every
            // getter then falls back to null instead of throwing. The reader closes the asset.
            try (InputStreamReader reader = new InputStreamReader(open)) {
                adConfig = gson.fromJson(reader, AdConfigResponse.class);
            }
        } catch (Throwable ignore) {
        }

        try {
            PackageManager pm = GameApplication.application.getPackageManager();
            PackageInfo info = pm.getPackageInfo(GameApplication.application.getPackageName(), 0);
            String versionName = info.versionName;
            // The first run only records the version. A later run with a different version name
            // sets the source to 1 before the copy step below reads it, so the new asset
            // overwrites cached or remote data.
            String cachedVersion = prefs.getString("c_v_n", "");
            if ("".equals(cachedVersion)) {
                prefs.putString("c_v_n", versionName);
            } else if (!cachedVersion.equals(versionName)) {
                saveConfSource(1);
                prefs.putString("c_v_n", versionName);
            }
        } catch (Throwable ignore) {
        }

        if (adConfig != null) {
            // The default of 1 makes a fresh install copy the asset. After the copy the flag
            // becomes 2, so later launches keep remote data once it is stored as 3.
            int type = prefs.getInt("obvavoAdConfSource", 1);
            if (type == 1) {
                LinkedTreeMap<String, String> map = adConfig.getPlatformConf();
                // Platform conf is cached only when non-empty, and only from the asset, because
                // ConfResponseHandler does not write it.
                if (map != null && map.size() != 0) {
                    prefs.putString("platformConf", gson.toJson(map));
                }

                List<AdControlItem> adControlItems = adConfig.getAdControl();
                // Empty lists are still written; the getters then treat them as absent through the
                // NullIfEmpty mappers.
                if (adControlItems != null) {
                    prefs.putString("adControl", gson.toJson(adControlItems));
                }
                List<AdItem> adItems = adConfig.getAdChannelGame();
                if (adItems != null) {
                    prefs.putString("adConf", gson.toJson(adItems));
                }
                saveConfSource(2);
            }
        }

        // 30 秒后开始，每 60 秒拉取一次线上配置
        AsyncExecutor.scheduleTimer(new TimerTask() {
            @Override
            public void run() {
                // Each tick submits a new RemoteConfigFetchTask to AsyncExecutor.
                AsyncExecutor.execute(new RemoteConfigFetchTask(AdConfigManager.this));
            }
        }, 30000, 60000);
    }

    // 根据 code 为 d_a_a_i_e 的广告控制项，判断广告是否可请求
    public final boolean canRequestAd() {
        // d_a_a_i_e：安装后需经过的分钟数，超过后才能请求广告；-1 表示一直不能请求广告
        long minutes = getLongConf("d_a_a_i_e", 0);
        if (minutes == -1) {
            // 广告不能被加载
            return false;
        }
        // Example: with d_a_a_i_e = 30, minMillis is 1,800,000. An install 20 minutes old gives a
        // diff of 1,200,000, so ads stay blocked. A missing or non-numeric value gives 0, which
        // allows requests as soon as diff is positive.
        long diff = System.currentTimeMillis() - AppConfig.getInstallTime();
        long minMillis = minutes * 60 * 1000;
        return diff > minMillis;
    }

    /**
     * True while ads may not be requested yet; callers then use the fixed default intervals
     * instead of the configured ones. The code has no source for it: it is derived from the
     * install-age gate d_a_a_i_e as !canRequestAd().
     */
    public final boolean isAdBlocked() {
        return !canRequestAd();
    }

    // 获取指定广告类型的广告设置
    public List<AdItem> getAdConfs(AdType adType) {
        // Returns null when neither the cache nor the asset has items; the filtered result can be
        // an empty list.
        List<AdItem> items = getAdConfList();
        return (List<AdItem>) Optional.of(items).map(new AdConfFilter(adType)).orElse(null);
    }

    // 根据广告位编号（AdControlItem 的 code 字段值）获取该广告位的设置
    public AdControlItem getAdControl(String key) {
        // An empty key returns null before any cache read. A non-empty cached list replaces the
        // asset list entirely. When several items share the code, DialogUtils.randomItem picks
        // one, so repeated calls can return different items.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 从 mmkv 读取广告控制的缓存设置
        Optional cached = Optional.of(prefs.getString("adControl", ""))
                // 转换为 List<AdControlItem> 对象
                .map(new AdControlListParser(this))
                // 列表为空的话，返回 null
                .map(ConfListNullIfEmpty.INSTANCE);
        // mmkv 缓存中没有广告控制设置时，从 AdConfig 中取广告控制的本地资源设置
        return (AdControlItem) Optional.of((List<AdControlItem>) cached.orElse(adConfig != null ? adConfig.getAdControl() : null))
                // 排除其他广告位的数据
                .map(new AdControlFinder(key))
                // 从中取出一项
                .map(new RandomAdControlPicker(key))
                // 未能取到数据时，返回 null
                .orElse(null);
    }

    // 读取广告设置列表，缓存中没有时使用本地资源设置
    public List<AdItem> getAdConfList() {
        // The cached list is used only if it parses and has items. Otherwise the asset's ad
        // channel list is used, or null when there is no asset.
        return (List<AdItem>) Optional.of(prefs.getString("adConf", ""))
                .map(new AdConfListParser(this))
                .map(AdListNullIfEmpty.INSTANCE)
                .orElse(adConfig != null ? adConfig.getAdChannelGame() : null);
    }

    public LinkedTreeMap<String, String> getPlatformConf() {
        // There is no empty check here; a parse failure falls back to the asset map inside
        // PlatformConfParser.
        return (LinkedTreeMap<String, String>) Optional.of(prefs.getString("platformConf", ""))
                .map(new PlatformConfParser(this))
                .orElse(null);
    }

    public final long getLongConf(String key, long def) {
        // A missing item and a non-numeric value both yield def. Example: the value "15" gives 15,
        // while "abc" gives def.
        Long result = (Long) Optional.of(getAdControl(key))
                .map(AdControlLongExtractor.INSTANCE)
                .orElse(def);
        return result;
    }

    // 从平台配置中取 key 对应的值，取不到时返回 def
    public String getStringConf(String key, String def) {
        // A null platform conf or an absent key leaves the value null, so def is returned.
        Optional optional = Optional.of(getPlatformConf())
                .map(new PlatformValueLookup(key));
        return (String) (optional.value != null ? optional.value : def);
    }

    public final void saveConfSource(int value) {
        prefs.putInt("obvavoAdConfSource", value);
    }

    /**
     * Gson target for type/weight pairs; the static accessors let ConfItemCollector read the
     * private fields.
     */
    public static class ConfWeightItem {
        @SerializedName("type")
        private int type;
        @SerializedName("weight")
        private int weight;

        public static int getType(ConfWeightItem item) {
            return item.type;
        }

        public static int getWeight(ConfWeightItem item) {
            return item.weight;
        }
    }
}
