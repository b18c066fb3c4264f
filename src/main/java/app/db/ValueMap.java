/*
 * Wraps a mutable map from string keys to string values.
 */
package app.db;

import java.util.HashMap;

public final class ValueMap {
    public final HashMap<String, String> values = new HashMap<String, String>();
}
