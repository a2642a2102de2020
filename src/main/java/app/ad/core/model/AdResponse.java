/*
 * Gson model of an ad response envelope: an int code, a msg of any JSON type, and a data part
 * holding adControl and adChannelGame lists.
 */
package app.ad.core.model;

import com.google.gson.annotations.SerializedName;

import app.ads.net.BaseResponse;

import java.util.List;

public class AdResponse extends BaseResponse {

  @SerializedName("code")
  private int code;

  @SerializedName("msg")
  private Object msg;

  @SerializedName("data")
  private AdResponseData data;

  public int getCode() {
    return code;
  }

  public AdResponseData getData() {
    return data;
  }

  public Object getMsg() {
    return msg;
  }

  /**
   * Unlike AdConfigResponse, these lists have no initializer, so each is null when its key is
   * missing.
   */
  public static class AdResponseData {
    @SerializedName("adControl")
    private List<AdControlItem> adControl;

    @SerializedName("adChannelGame")
    private List<AdItem> adChannelGame;

    public List<AdItem> getAdChannelGame() {
      return adChannelGame;
    }

    public List<AdControlItem> getAdControl() {
      return adControl;
    }
  }
}
