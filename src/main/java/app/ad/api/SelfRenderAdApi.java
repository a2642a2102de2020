/*
 * Self-render ad type returned by the factory; it adds no members.
 */
package app.ad.api;

import app.ads.SelfRenderAd;

public interface SelfRenderAdApi  extends SelfRenderAd {
}
