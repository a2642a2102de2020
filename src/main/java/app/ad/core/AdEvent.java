/*
 * Ad lifecycle events, each carrying the eventName that AdLoaderFactory.logAdEvent writes to the
 * log.
 */
package app.ad.core;

public enum AdEvent {
  load_ad_failed("adLoadFailed"),
  load_ad_success("adLoaded"),
  show_ad("showAd"),
  click_ad("clickAd"),
  close_ad("closeAd");

  public String eventName;

  AdEvent(String event) {
    this.eventName = event;
  }
}
