package ad.listener;

/**
 * Reward video callbacks; adds nothing beyond AdListener.
 */
public interface RewardVideoEventListener extends AdListener {

}
