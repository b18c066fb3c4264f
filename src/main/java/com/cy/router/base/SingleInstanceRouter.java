/*
 * A process-wide singleton that keeps two maps, each going from a LifecycleOwner to a key and then
 * to a list of callbacks. addListener files a callback under a key and adds an observer that
 * deletes the owner's whole entry on ON_DESTROY; dispatch then calls every callback stored under a
 * key, for every owner. addStickyListener files AccountActionListener objects under one fixed key
 * and uses RouterLifecycleObserver to clean them up, and getStickyList returns the first such list
 * it finds.
 */
package com.cy.router.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cy.module_my.SettingActivity.AccountActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SingleInstanceRouter {

    public interface Callback<T> {
        void accept(T t);
    }

    /**
     * The nested holder builds the instance and both maps when the class is first loaded, so
     * INSTANCE is never seen with null maps.
     */
    public static final class Holder {
        public static final SingleInstanceRouter INSTANCE;

        static {
            SingleInstanceRouter router = new SingleInstanceRouter();
            router.stickyListeners = new HashMap<>();
            router.listeners = new HashMap<>();
            INSTANCE = router;
        }
    }

    public HashMap stickyListeners;
    public HashMap listeners;

    /**
     * Each call adds a new observer and appends to the list without checking for duplicates, so
     * adding the same callback twice makes dispatch call it twice.
     */
    public final <T> void addListener(LifecycleOwner lifecycleOwner, String key, @Nullable Callback<T> listener) {

        LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    // This removes the owner's entry for every key at once; if more observers for
                    // the same owner run afterwards, their removal does nothing.
                    listeners.remove(lifecycleOwner);
                }
            }
        };

        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        HashMap hashMap = listeners;
        Map<String, List<Callback<T>>> map = (Map) hashMap.get(lifecycleOwner);

        if (null == map)
            map = new HashMap<>();

        List<Callback<T>> payload = (List) map.get(key);

        if (null == payload)
            payload = new ArrayList<>();

        payload.add(listener);

        map.put(key, payload);

        hashMap.put(lifecycleOwner, map);

    }

    public final void addStickyListener(LifecycleOwner lifecycleOwner, @Nullable AccountActionListener listener) {
        // This literal must match the one in getStickyList, or stored sticky listeners will not be
        // found.
        String key = "d4-f-4--p40gh--g";
        lifecycleOwner.getLifecycle().addObserver(new RouterLifecycleObserver(this, lifecycleOwner));
        HashMap hashMap = this.stickyListeners;
        Map map = (Map) hashMap.get(lifecycleOwner);

        if (map == null) {
            map = new HashMap();
        }

        List payload = (List) map.get(key);

        if (payload == null) {
            payload = new ArrayList();
        }

        payload.add(listener);

        map.put(key, payload);

        hashMap.put(lifecycleOwner, map);
    }

    public final void dispatch(Object args, String key) {
        HashMap map = listeners;
        // Owners are visited in HashMap order, which has no fixed order, while each owner's
        // callbacks run in the order they were added. A callback must not add or remove listeners
        // during this loop, because HashMap and ArrayList iterators throw on concurrent changes.
        for (LifecycleOwner lifecycleOwner : (Set<LifecycleOwner>) ((Map) map).keySet()) {
            Map listeners = (Map) ((Map) map).get(lifecycleOwner);
            List callbacks = (List) listeners.get(key);

            if (null == callbacks)
                continue;

            for (Iterator iterator = callbacks.iterator(); iterator.hasNext(); ) {
                Callback callback = (Callback) iterator.next();
                callback.accept(args);
            }
        }
    }

    /**
     * Returns the sticky list of the first owner that has one, or null if no owner has one; lists
     * of later owners are not returned.
     */
    public final List getStickyList(){
        String key = "d4-f-4--p40gh--g";

        List payload = null;
        List stickyList = null;

        HashMap map = stickyListeners;
        for (LifecycleOwner lifecycleOwner : (Set<LifecycleOwner>) ((Map) map).keySet()) {
            Map listeners = (Map) ((Map) map).get(lifecycleOwner);

            try {
                payload = (List) listeners.get(key);
                stickyList = payload;
            } catch (Exception e) {
            }

            if (null != payload)
                break;
        }

        return stickyList;
    }
}
