package app.ads;

import app.timing.DurationRange;
import app.timing.ThrottleConfig;

/**
 * 广告的所有默认设置.
 */
public final class AdDefaults {

	/**
	 * 默认超时时长.
	 */
	public static final DurationRange defaultTimeout = new DurationRange(45000, 45000);

	/**
	 * 默认过期配置(3天).
	 */
	public static final ThrottleConfig expiry = new ThrottleConfig(0, 3 * 24 * 60 * 60 * 1000);
}
