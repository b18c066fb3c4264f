/*
 * Memory LRU cache of engine Resources, limited by the sum of their sizes. When an entry is
 * evicted, its resource goes to the Engine's resource recycler, provided the engine has been
 * attached.
 */
package diskcache;

import engine.Engine;
import engine.Resource;
import load.Key;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lrucache.LruCache;

public final class ResourceLruCache extends LruCache {

    /**
     * Must be set before entries can be evicted; until then, evicted resources are dropped without
     * being recycled.
     */
    public Engine cache;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(@Nullable Object obj) {
        Resource resource = (Resource) obj;
        if (resource == null) {
            // A null value counts as size 1, so it still uses budget and can be evicted.
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(@NonNull Object obj, @Nullable Object obj2) {
        Key key = (Key) obj;
        Resource resource = (Resource) obj2;
        Engine engine = this.cache;
        if (engine != null && resource != null) {
            // The second argument is passed as true whenever an evicted resource is recycled.
            engine.resourceRecycler.recycle(resource, true);
        }
    }
}
