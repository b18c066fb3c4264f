/*
 * Supplies the router with a new UmengComponent each time build is called.
 */
package com.eltetia.library_umeng;

import umengsetup.UmengComponent;

import routing.RouterBuilder;

public final class RouterBuilderUmeng implements RouterBuilder {
    @Override
    public final UmengComponent build() {
        return new UmengComponent();
    }
}
