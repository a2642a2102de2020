/*
 * Gson model of one control setting, a code and value string pair; either stays null when its key
 * is absent.
 */
package app.ad.core.model;

import com.google.gson.annotations.SerializedName;

public class AdControlItem {
  @SerializedName("code")
  private String code;        // 配置code

  @SerializedName("value")
  private String value;           // 配置value

  public String getCode() {
    return code;
  }

  public String getValue() {
    return value;
  }
}
