package ad.listener;

/**
 * Float icon callbacks; adds nothing beyond AdListener.
 */
public interface FloatIconEventListener extends AdListener {

}
