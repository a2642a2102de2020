package ad.listener;

/**
 * Banner callbacks; adds nothing to AdListener's methods.
 */
public interface BannerEventListener extends AdListener {

}
