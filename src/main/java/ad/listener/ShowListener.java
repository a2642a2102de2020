package ad.listener;

/**
 * Adds no methods beyond AdListener.
 */
public interface ShowListener extends AdListener {

}
