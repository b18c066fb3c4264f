/*
 * Launches the app as one JUnit test under Robolectric with native graphics. Class setup starts
 * the local server and fixes the storage property; the test then grants the requested permissions,
 * builds the chosen activity from an intent, lets the main looper run for about two seconds, and
 * reports what is on screen. The report walks the visible view tree depth first, printing each
 * view's class, id name and text, repeats that for a showing dialog, and renders the window and
 * any dialog to PNG files.
 */
package com.eltetia.magiccamera.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start under Robolectric, as Android would do it: the application from the manifest,
 * then the LAUNCHER activity (or -Dstart.activity=class with -Dstart.extras=key=value,...).
 * Prints the texts and ids on screen and saves target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The app talks to the local replacement of its server (stubs/server), up before the application starts; the phone's storage is target/phone/storage. */
    @BeforeClass
    public static void startServer() throws Exception {
        server.AppServer.start(0);
        // Keeps a phone.storage value given on the command line and only fills in the default when
        // none was set.
        System.setProperty("phone.storage", System.getProperty("phone.storage", "target/phone/storage"));
    }

    @Test
    public void start() throws Exception {
        // The phone (set up before the application) lists what lies in its storage folder, and the user allows what the app asks.
        Phone.scan(android.os.Environment.getExternalStorageDirectory());
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest asks for is granted before the activity exists, so its
        // first permission checks already see them allowed.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(asked);
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // With several launcher matches the first one wins; with none, the class name falls
            // back to MainActivity while the launcher intent is still used.
            name = found.isEmpty() ? "com.eltetia.magiccamera.MainActivity" : found.get(0).activityInfo.name;
            intent = main;
        } else {
            // An activity named by start.activity gets a bare intent, without the MAIN action and
            // LAUNCHER category.
            intent = new Intent();
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        // For example, "mode=video,x,=v" gives one string extra, mode = "video"; "x" and "=v" are
        // skipped because the '=' must come after at least one character. Only the first '='
        // splits, so a value may itself hold '='. An empty property yields one empty piece, which
        // is skipped.
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and making it visible before
        // any background work is let in.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // what the screen loads in the background (lists, pictures) comes in for two seconds
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The last idle runs whatever was posted during the final sleep.
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // The last DialogFragment in the list with a dialog replaces the dialog
                // ShadowDialog reported.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) dialog = ((DialogFragment) f).getDialog();
            }
        }
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
            // Pointing root at the dialog is what makes the second screenshot below happen; it is
            // compared by identity.
            root = dialog.getWindow().getDecorView();
        }
        save(activity.getWindow().getDecorView(), new File("target/start.png"));
        if (root != activity.getWindow().getDecorView()) save(root, new File("target/start-dialog.png"));
    }

    private static void print(View v, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                // An id with no resource entry, such as one generated at run time, makes the
                // lookup throw, so the raw number is printed instead.
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View v, File file) throws Exception {
        // A view that was never laid out has zero size, so it is drawn at 1080x1920 instead.
        int w = v.getWidth() > 0 ? v.getWidth() : 1080, h = v.getHeight() > 0 ? v.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath() + " " + w + "x" + h);
    }
}
