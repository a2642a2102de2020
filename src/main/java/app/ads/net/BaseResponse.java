package app.ads.net;

/**
 * Common base of the services' answers.
 */
public class BaseResponse {
}
