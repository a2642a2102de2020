/*
 * An interface with no members; implementing it adds only a type.
 */
package app.ads.core;

public interface TaskMarker {
}
