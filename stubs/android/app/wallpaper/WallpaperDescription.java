// Stand-in for an Android 16 class that the SDK 35 runtime lacks: Robolectric's wallpaper shadow
// names it, so WallpaperManager cannot load without it. Nothing calls it.
package android.app.wallpaper;

/**
 * Has no members, unlike the Android class of this name.
 */
public final class WallpaperDescription {
}
