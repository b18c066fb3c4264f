/*
 * Creates each component by reflection from the class name keyed in the map and caches it in
 * components. It then calls the component's init with that entry's RouterConfig and the preInit
 * flag. A later call, such as the one after licence consent, reuses the cached component and only
 * runs init again.
 */
package routing;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each registered component (class name of its RouterBuilder -> RouterConfig) and
 * initialises it; a component built once is kept.
 */
public final class RouterManager {

    public static final class Holder {
        public static final RouterManager instance = new RouterManager();
    }

    public final HashMap<String, RouterBuilder.Component> components = new HashMap<>();

    public void init(Context context, HashMap routerBuilders, boolean preInit) {
        for (Object o : routerBuilders.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String name = (String) entry.getKey();
            RouterBuilder.Component component = components.get(name);
            try {
                if (component == null) {
                    // The class needs an accessible no-argument constructor; otherwise newInstance
                    // throws and the entry is skipped.
                    component = ((RouterBuilder) Class.forName(name).getDeclaredConstructor().newInstance()).build();
                    components.put(name, component);
                }
            } catch (ReflectiveOperationException e) {
                // Nothing is cached on failure, so the next init call tries that class again.
                continue;
            }
            component.init(context.getApplicationContext(), (RouterConfig) entry.getValue(), preInit);
        }
    }
}
