package app.ads.net;

/**
 * Common base of the services' answers (also named app.ads.core.net.BaseResponse in another
 * version).
 */
public class BaseResponse {
}
