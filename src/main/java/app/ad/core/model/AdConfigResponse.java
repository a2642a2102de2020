/*
 * Gson model of an ad config payload: a platformConf string map, adControl code and value items,
 * and adChannelGame ad items. Each field starts as an empty collection.
 */
package app.ad.core.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class AdConfigResponse {
  /**
   * Through the class's default constructor, Gson keeps these initial empty collections when a key
   * is absent.
   */
  @SerializedName("platformConf")
  private LinkedTreeMap<String, String> platformConf = new LinkedTreeMap<>();


  @SerializedName("adControl")
  private List<AdControlItem> adControl = new ArrayList<>();


  @SerializedName("adChannelGame")
  private List<AdItem> adChannelGame = new ArrayList<>();

  public List<AdItem> getAdChannelGame() {
    return adChannelGame;
  }

  public List<AdControlItem> getAdControl() {
    return adControl;
  }

  public LinkedTreeMap<String, String> getPlatformConf() {
    return platformConf;
  }
}
