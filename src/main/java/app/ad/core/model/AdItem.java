/*
 * Gson model of one ad channel entry, read from adChannelGame lists. Getters expose its id, style,
 * platform type, weights, consume value and click strategy group.
 */
package app.ad.core.model;

import com.google.gson.annotations.SerializedName;

public class AdItem {

  @SerializedName("id")
  private String itemId; // 配置id

  @SerializedName("adStyle")
  private int adStyle; // 广告大类

  @SerializedName("adType")
  private String adType; // 大平台广告类型

  @SerializedName("typeWeight")
  private String typeWeight; // 渠道类型的权重值

  @SerializedName("adConsume")
  private int adConsume; // 广告消耗值  展示积分

  /**
   * weight falls back to 1 when the payload omits it, while adStyle and adConsume fall back to 0
   * and the strings to null.
   */
  @SerializedName("weight")
  private int weight = 1; // 广告的权重值

  @SerializedName("clickStrategyGroup")
  private String clickStrategyGroup; // JSON list of {type, weight}, read when adConsume is 4

  public int getAdConsume() {
    return adConsume;
  }

  public int getAdStyle() {
    return adStyle;
  }

  public String getAdType() {
    return adType;
  }

  public String getItemId() {
    return itemId;
  }

  public String getTypeWeight() {
    return typeWeight;
  }

  public String getClickStrategyGroup() {
    return clickStrategyGroup;
  }

  public int getWeight() {
    return weight;
  }
}
