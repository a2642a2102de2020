package app.ad.api;

import app.ad.SelfRenderAd;

/**
 * Self-render ad API; it adds nothing to the self-render ad contract.
 */
public interface SelfRenderAdApi  extends SelfRenderAd {
}
