/*
 * Marker type for cache stores; it declares no methods of its own.
 */
package app.resource.cache;

public interface CacheBackend {

}
