package android.app.wallpaper;

/**
 * Test-host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API-36 class in
 * its method signatures, and the sdk-35 android-all jar lacks it, so WallpaperManager cannot even
 * initialise under the host. Its mere presence on the test class path lets the shadow load.
 */
public final class WallpaperDescription {
}
