package ad.listener;

/**
 * Native ad callbacks; adds nothing beyond AdListener.
 */
public interface NativeEventListener extends AdListener {

}
