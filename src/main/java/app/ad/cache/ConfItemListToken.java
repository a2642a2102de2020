package app.ad.cache;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// TypeToken<List<AdConfigManager.ConfWeightItem>> 的子类
// 作用：将字符串的 Json 转换为 List<AdConfigManager.ConfWeightItem>
public class ConfItemListToken extends TypeToken<List<AdConfigManager.ConfWeightItem>> {

}
