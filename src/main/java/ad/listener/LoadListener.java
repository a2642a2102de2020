package ad.listener;

/**
 * Adds no methods beyond AdListener.
 */
public interface LoadListener extends AdListener {

}
