/*
 * Click handler that opens the camera screen: each click starts Camera2Activity from the
 * MainActivity it was built with.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.cy.module_camera.Camera2Activity;
import com.eltetia.magiccamera.MainActivity;

/**
 * <br>describe: 摄像头点击监听类
 */
public final class CameraClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        // The activity also serves as the Context for the explicit Intent.
        activity.startActivity(new Intent(activity, Camera2Activity.class));
    }

}
