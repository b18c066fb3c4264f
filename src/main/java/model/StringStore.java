/*
 * Keeps a StoredValue with a value and a note for each string key in a HashMap. Reads fall back to
 * an empty string for an absent key, and writes create the entry on first use. The setters change
 * one field of the existing entry in place, so setting the value keeps an earlier note, and
 * setting the note keeps the value.
 */
package model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public final class StringStore implements Serializable {
    public String defaultValue = "";
    public final HashMap<String, StoredValue> entries = new HashMap<>();

    public final String getValue(String key) {
        StoredValue entry = getEntry(key);
        if (entry == null) {
            return "";
        }
        return entry.value;
    }

    public final String getNote(String key) {
        StoredValue entry = getEntry(key);
        // The fallback entry is only a temporary that supplies its empty note and is never stored,
        // so reading an absent key adds nothing to entries.
        if (entry == null) entry = new StoredValue();
        return entry.note;
    }

    @Nullable
    public final StoredValue getEntry(String key) {
        return entries.get(key);
    }

    /**
     * This replaces any entry already under key as a whole, so both its value and its note are
     * lost.
     */
    public final void putEntry(String key, @NonNull StoredValue stringStoreEntry) {
        entries.put(key, stringStoreEntry);
    }

    public final void setValue(String key, String stringValue) {
        StoredValue entry = getEntry(key);
        if (entry == null) entry = new StoredValue();
        entry.value = stringValue;
        // For an existing key this puts back the same object that was already changed in place;
        // only a newly created entry needs the put.
        putEntry(key, entry);
    }

    public final void setNote(String key, String note) {
        StoredValue entry = getEntry(key);
        if (entry == null) entry = new StoredValue();
        entry.note = note;
        putEntry(key, entry);
    }

    /** A page's saved tab name (the value) and selected item name (the note), under the names the editor's pages call. */
    public final String lookup(String key) {
        return getValue(key);
    }

    public final String map(String key) {
        return getValue(key);
    }

    public final String getTabName(String key) {
        return getValue(key);
    }

    public final void putTabName(String key, String tabName) {
        setValue(key, tabName);
    }

    public final String getSavedName(String key) {
        return getNote(key);
    }

    /** Forgets what was saved under key. */
    public final void reset(String key) {
        entries.remove(key);
    }

    /**
     * Must stay Serializable because the store's entries map holds these and is serialized along
     * with the store.
     */
    public static final class StoredValue implements Serializable {
        public String value = "";
        public String note = "";
        public String extra = "";
    }
}
