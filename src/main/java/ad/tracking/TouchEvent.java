/*
 * Carries a tap's down and up coordinates and view size into buildAction's touch parameters.
 */
package ad.tracking;

public class TouchEvent {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;

}
