/*
 * Switches the tab bar to the "my" page: after resetting the tabs it marks the "my" icon and label
 * black, then in one fragment transaction creates and adds MyFragment on first use, hides the home
 * fragment and shows MyFragment.
 */
package app.editor;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.filesync.ColorRes;

import com.cy.module_my.MyFragment;
import com.eltetia.magiccamera.MainActivity;

/**
 * <br>describe: “我的” 标签点击监听类
 */
public final class MyTabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MyTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        MainActivity.resetTabs(activity);
        activity.myIcon.setImageResource(DrawableIds.my_black);
        activity.myLabel.setTextColor(activity.getResources().getColor(ColorRes.black));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The first click creates MyFragment and adds it to the FrameLayout container, tagged with
        // its simple class name; later clicks reuse that instance stored on the activity.
        if (null == activity.myFragment) {
            activity.myFragment = new MyFragment();
            ft.add(ViewIds.FrameLayout, activity.myFragment, MyFragment.class.getSimpleName());
        }
        // homeFragment is not null-checked, so it must already exist when this tab is clicked.
        ft.hide(activity.homeFragment);
        ft.show(activity.myFragment).commitAllowingStateLoss();
    }

}
