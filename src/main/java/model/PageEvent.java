package model;

/**
 * A page's lifecycle step, reported to the page tracker.
 */
public class PageEvent {
    public String pageName;
    public String lifecycle;
}
