package routing;

import android.content.Context;

/**
 * Builds a router component; RouterManager creates the builder from its class name.
 */
public interface RouterBuilder {
    Component build();

    interface Component {
        /** preInit: before the user has agreed to the licence, only what needs no consent. */
        void init(Context context, RouterConfig config, boolean preInit);
    }
}
