// Stand-in for AndroidX: DrawableCompat; framework drawables tint themselves, so no wrapper is needed.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static <T extends Drawable> T unwrap(Drawable drawable) {
        @SuppressWarnings("unchecked")
        T unwrapped = (T) drawable;
        return unwrapped;
    }
}
