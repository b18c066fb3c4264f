package params;

/**
 * Parameters of an ad request: the ad slot and the size of the place that shows it (0 = fill).
 */
public class RequestParams {
    public String slotId = "";
    public int width;
    public int height;
}
