package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import task.ActivityTask;

/**
 * Asks for runtime permissions and runs a task once all of them are granted. Storage writes need
 * no permission from Android 10 on, so WRITE_EXTERNAL_STORAGE is only asked for below it. When a
 * permission is refused the task does not run, and the tip, if any, is shown.
 */
public final class PermissionHelper {
    public static final String TAG = "PermissionHelper";

    /** The camera and, below Android 10, storage. */
    public static void requestDefault(Activity activity, ActivityTask task) {
        requestWithTip(activity, null, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, task);
    }

    public static void requestWithTip(Activity activity, String tip, String[] permissions, ActivityTask task) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) continue;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            task.execute();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            showTip(activity, tip);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.tip = tip;
        fragment.task = task;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    static void showTip(Activity activity, String tip) {
        if (!TextUtils.isEmpty(tip)) Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
    }

    /** A fragment without view that asks the system and hands the answer on. */
    public static final class RequestFragment extends Fragment {
        public String[] permissions;
        public String tip;
        public ActivityTask task;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = results.length == names.length && names.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                task.execute();
            } else {
                showTip(requireActivity(), tip);
            }
        }
    }
}
