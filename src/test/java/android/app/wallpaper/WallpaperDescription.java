// Host glue for the tests, not app code: Robolectric 4.18.1's WallpaperManager shadow names this
// API-36 class, which android-all 15 lacks, so any wallpaper call would fail without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
