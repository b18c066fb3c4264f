/*
 * Lookup-and-store contract for files cached on disk by Key.
 */
package diskcache;

import app.util.CaptureHolder;
import load.Key;

import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache {

    /**
     * Returns null when nothing is cached for the key.
     */
    @Nullable
    File getFile(Key key);

    void put(Key key, CaptureHolder captureHolder);
}
