/*
 * Finishes the DiskLruCache edits that downloads opened, keyed by URL in pendingEdits, and flushes
 * the journal after each one.
 */
package app.resource.cache;

import core.util.Logger;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache files by disk cache.
 */
public class DiskCacheBackend implements CacheBackend {

    public DiskLruCache diskCache;
    public ConcurrentHashMap<String, DiskLruCache.Edit> pendingEdits = new ConcurrentHashMap<String, DiskLruCache.Edit>();

    /**
     * Takes the URL's edit out of the map first, so a repeated call finds none and returns true
     * without touching the cache. With committed false the edit is aborted. Either way, false
     * comes back if the cache is gone or if the commit, abort or flush throws.
     */
    public boolean commit(String url, boolean committed) {

        DiskLruCache.Edit pendingEdit = pendingEdits.get(url);
        pendingEdits.remove(url);

        if (pendingEdit != null) {
            try {
                if (committed) {
                    pendingEdit.commit();
                } else {
                    pendingEdit.abort();
                }
                // disk cache flush timing
                if (diskCache == null) {
                    return false;
                }
                diskCache.flushJournal();
            } catch (IOException e) {
                Logger.errorWithThrowable("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            } catch (IllegalStateException e) {
                Logger.errorWithThrowable("ResourceDiskLruCache", "Fail to commit file cache", e);
                return false;
            }
        }

        return true;
    }
}
