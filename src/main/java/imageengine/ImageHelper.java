package imageengine;

import engine.ImageEngine;

/**
 * The app's image engine, one instance set up by the application at start.
 */
public class ImageHelper implements ImageEngine {
    public static ImageHelper instance;
}
