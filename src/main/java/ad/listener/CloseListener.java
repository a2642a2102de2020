package ad.listener;

/**
 * Adds no methods beyond AdListener.
 */
public interface CloseListener extends AdListener {



}
