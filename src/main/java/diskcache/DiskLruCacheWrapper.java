/*
 * Disk cache backed by a DiskLruCache that is opened lazily in one directory with a fixed
 * 262144000-byte (250 MiB) limit. Keys are turned into file-safe names by SafeKeyGenerator.
 * getFile returns the cached file, or null. put writes an entry only if none exists. Writes to the
 * same key are serialized by a reference-counted lock from KeyLocker, with lock entries recycled
 * from a pool. Disk IOExceptions are swallowed in both paths, so callers see a miss or a skipped
 * write, not an exception.
 */
package diskcache;

import app.util.CaptureHolder;
import disklrucache.DiskLruCache;
import load.Encoder;
import load.Key;
import load.Options;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DiskLruCacheWrapper implements DiskCache {
    
    public final File directory;
    public final long maxSize;

    /**
     * Null until getDiskLruCache opens it on first use.
     */
    public DiskLruCache diskLruCache;
    public final KeyLocker keyLocker = new KeyLocker();
    public final SafeKeyGenerator keyGenerator;

    @Deprecated
    public DiskLruCacheWrapper(File parent) {
        this.directory = parent;
        this.maxSize = 262144000L;
        this.keyGenerator = new SafeKeyGenerator();
    }

    @Override
    public final File getFile(Key key) {
        String safeKey = this.keyGenerator.getSafeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        File res = null;
        try {
            // An IOException while opening or reading is treated the same as a cache miss.
            DiskLruCache.Value diskLRUValue = getDiskLruCache().get(safeKey);
            if (diskLRUValue != null) {
                // Each entry stores one file, held at index 0.
                res = diskLRUValue.files[0];
            }
        } catch (IOException ignored) {
        }
        return res;
    }

    @Override
    public final void put(Key key, CaptureHolder captureHolder) {
        // Reads and writes both use this safe key, so they must share one keyGenerator.
        String safeKey = this.keyGenerator.getSafeKey(key);
        KeyLocker keyLocker = this.keyLocker;
        KeyLocker.LockEntry entry;
        // Take or create the per-key lock and count this user
        synchronized (keyLocker) {
            entry = (KeyLocker.LockEntry) keyLocker.locks.get(safeKey);
            if (entry == null) {
                KeyLocker.LockPool lockPool = keyLocker.pool;
                synchronized (lockPool.queue) {
                    entry = (KeyLocker.LockEntry) lockPool.queue.poll();
                }
                if (entry == null) {
                    entry = new KeyLocker.LockEntry();
                }
                keyLocker.locks.put(safeKey, entry);
            }
            entry.count++;
        }
        // Locked outside the keyLocker monitor, so threads working on different keys do not block
        // each other during disk I/O.
        entry.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            try {
                DiskLruCache diskLruCache = getDiskLruCache();
                DiskLruCache.Value diskLRUValue = diskLruCache.get(safeKey);
                // The first writer wins: an existing entry is never overwritten.
                if (diskLRUValue != null) {
                    return;
                }
                DiskLruCache.Editor diskLRUEditor = diskLruCache.edit(safeKey);
                if (diskLRUEditor == null) {
                    // This is not an IOException, so it propagates to the caller, but the outer
                    // finally still releases the key lock.
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = diskLRUEditor.getFile();
                    Object obj = captureHolder.callback;
                    Options options = (Options) captureHolder.helper;
                    // captureHolder carries the encoder, the data and the Options. The entry is
                    // committed only when encode returns true.
                    if (((Encoder) captureHolder.activity).encode(obj, file, options)) {
                        DiskLruCache.completeEdit(diskLruCache, diskLRUEditor, true);
                        diskLRUEditor.committed = true;
                    }
                } finally {
                    // Drop the edit if nothing was committed
                    if (!diskLRUEditor.committed) {
                        try {
                            diskLRUEditor.abort();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        } finally {
            // Runs on every path (early return, exception or success), so the per-key lock is
            // always released.
            this.keyLocker.unlock(safeKey);
        }
    }

    /**
     * Synchronized so that concurrent first callers open the cache only once.
     */
    public final synchronized DiskLruCache getDiskLruCache() throws IOException {
        if (this.diskLruCache == null) {
            this.diskLruCache = DiskLruCache.open(this.directory, this.maxSize);
        }
        return this.diskLruCache;
    }
}
