/*
 * Width and height pair; DEFAULT and the field defaults are both 1 by 1.
 */
package app.ad.core;

public class AdSize {
  public static final AdSize DEFAULT = new AdSize(1, 1);

  public int width = 1, height = 1;

  public AdSize(int w, int h) {
    width = w;
    height = h;
  }
}
