package ad.listener;

/**
 * Adds no methods beyond AdListener.
 */
public interface ClickListener extends AdListener {

}
