/*
 * Connection kinds in ordinal order: NONE, MN2G, MN3G, MN4G, WIFI.
 */
package app.network;

public enum NetworkType {
    NONE,
    MN2G,
    MN3G,
    MN4G,
    WIFI
}
