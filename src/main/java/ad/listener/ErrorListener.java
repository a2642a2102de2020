package ad.listener;

/**
 * Adds no methods beyond AdListener.
 */
public interface ErrorListener extends AdListener {

}
