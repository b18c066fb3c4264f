/*
 * Switches the tab bar to home: it resets the tabs through MainActivity.resetTabs, marks the home
 * icon and label black, then in one fragment transaction hides the "my" fragment if it exists and
 * shows the home fragment.
 */
package app.editor;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.filesync.ColorRes;

import com.eltetia.magiccamera.MainActivity;

/**
 * <br>describe: 主页按钮点击监听类
 */
public final class HomeTabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        MainActivity.resetTabs(activity);
        activity.homeIcon.setImageResource(DrawableIds.home_black);
        activity.homeLabel.setTextColor(activity.getResources().getColor(ColorRes.black));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // myFragment is created lazily by MyTabClickListener, so it stays null until that tab has
        // been opened once.
        if (null != activity.myFragment) {
            ft.hide(activity.myFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state.
        ft.show(activity.homeFragment).commitAllowingStateLoss();
    }

}
