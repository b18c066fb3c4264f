package routing;

/**
 * What a router component is set up with.
 */
public class RouterConfig {
    public String appKey;
    public String channel = "default";
}
