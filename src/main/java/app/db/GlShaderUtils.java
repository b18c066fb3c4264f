package app.db;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Environment;

import com.cy.router.utils.VersionUtils;

import java.io.File;

/**
 * Where pictures and videos go, and GL shader compiling.
 */
public final class GlShaderUtils {
    /** The folder the user's pictures and videos are saved to: external storage / app name. */
    public static String getSaveDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(context));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder for files in the making (a GIF before it is saved). */
    public static String getOutputDir(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Returns the shader's id, or 0 when it does not compile. */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
