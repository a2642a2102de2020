/*
 * Error value passed to ad listeners. It holds a numeric code, a message and a platform message.
 * Shared constants for the SDK's own failures run from 500001 to 500009, one code per kind.
 */
package app.ad.core;

import android.text.TextUtils;

public class AdError {
  /**
   * 错误码
   */
  public int code;
  /**
   * 广告错误信息描述
   */
  public String errorMessage;
  /**
   * 大平台的错误信息
   */
  public String adPlatformErrorMessage;

  public AdError(int code, String errMsg) {
    // A null or empty message becomes "unknown error", so errorMessage is never empty after
    // construction; adPlatformErrorMessage stays null here.
    errMsg = TextUtils.isEmpty(errMsg) ? "unknown error" : errMsg;
    this.code = code;
    errorMessage = errMsg;
  }

  /**
   * 网络错误
   */
  public static final AdError NETWORK_ERROR = new AdError(500001, "network error");
  /**
   * 不支持的广告
   */
  public static final AdError NOT_SUPPORT = new AdError(500002, "not support");
  /**
   * 广告渲染失败
   */
  public static final AdError RENDER_ERROR = new AdError(500003, "render error");
  /**
   * 无效广告，需要调用 loadAd
   */
  public static final AdError INVALID_AD_CALL = new AdError(500004, "invalid ad , call loadAd");
  /**
   * 广告正在展示
   */
  public static final AdError AD_SHOWING = new AdError(500005, "Ad is showing");
  /**
   * 广告未就绪
   */
  public static final AdError AD_NOT_READY = new AdError(500006, "ad not ready");

  /**
   * 广告展示失败
   */
  public static final AdError SHOW_ERROR = new AdError(500007, "show error");

  /**
   * 广告条目为空
   */
  public static final AdError NO_AD_ITEM = new AdError(500008, "ad item is null");

  /**
   * 广告容器为空
   */
  public static final AdError NO_AD_CONTAINER = new AdError(500009, "ad container is null");

  @Override
  public String toString() {
    // Both messages are quoted, and an unset platform message prints as the text null:
    // AdError{code=500009, errorMessage='ad container is null', adPlatformErrorMessage='null'}.
    return "AdError{"
        + "code="
        + code
        + ", errorMessage='"
        + errorMessage
        + '\''
        + ", adPlatformErrorMessage='"
        + adPlatformErrorMessage
        + '\''
        + '}';
  }
}
