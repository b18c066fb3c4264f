/*
 * A lifecycle observer that, when its owner is destroyed, removes itself and deletes that owner's
 * entry from the router's sticky-listener map.
 */
package com.cy.router.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class RouterLifecycleObserver implements LifecycleEventObserver {
    public final LifecycleOwner owner;
    public final SingleInstanceRouter router;

    public RouterLifecycleObserver(SingleInstanceRouter router, LifecycleOwner lifecycleOwner) {
        this.router = router;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Every other event is ignored, so the sticky entry lives until ON_DESTROY.
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            owner.getLifecycle().removeObserver(this);
            router.stickyListeners.remove(owner);
        }
    }

}
