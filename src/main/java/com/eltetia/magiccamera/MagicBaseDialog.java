package com.eltetia.magiccamera;

import android.os.Bundle;

/**
 * What the licence dialog's buttons act on: the main screen that showed it and the state it was
 * created with (Agree stores the consent and builds the main screen from it, Decline finishes).
 */
public final class MagicBaseDialog {
    public final MainActivity activity;
    public final Bundle bundle;

    public MagicBaseDialog(MainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
}
