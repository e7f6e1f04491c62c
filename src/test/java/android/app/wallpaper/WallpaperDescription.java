// Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, absent from the SDK 35 jar the tests run on.
package android.app.wallpaper;

public final class WallpaperDescription {}
