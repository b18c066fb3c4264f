package android.app.wallpaper;

/**
 * Test-only shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API 36
 * class in its method signatures, and android-all 35 lacks it, so WallpaperManager cannot even
 * initialise under sdk 35. With the class present the shadow loads; nothing here is called.
 */
public final class WallpaperDescription {
}
