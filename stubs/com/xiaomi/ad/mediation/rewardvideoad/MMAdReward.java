/*
 * STAND-IN for the mediation ad SDK's reward (com.xiaomi.ad.mediation.rewardvideoad): not the SDK.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
