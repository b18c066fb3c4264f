package app.mine;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Value-holder pairing a drawable resource id with a string resource
 * id (icon + label).
 */
public final class ResourcePair {

    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int titleRes;

    public ResourcePair(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
