/*
 * Builds the GL program for the renderer: it loads both shader sources from raw resources,
 * compiles them, links them and validates the program. The sources always come from
 * TextureShaderProgram's resource ids. programId is 0 when no program was created or linking
 * failed. It must be constructed on a thread with a current GL context, such as the renderer's
 * onSurfaceCreated.
 */
package app.tortabex;

import android.content.Context;
import android.opengl.GLES20;

import app.db.GlShaderUtils;

public abstract class ShaderProgram {

	public final int programId;

	public ShaderProgram(Context context) {
		String vertexShaderSource = ShaderSourceLoader.readRawResource(context, TextureShaderProgram.defaultVertexShader);
		String fragmentShaderSource = ShaderSourceLoader.readRawResource(context, TextureShaderProgram.defaultFragmentShader);
		int vertexShader = GlShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
		int fragmentShader = GlShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);

		// Create a program object and store the handle to it.
		int programId = GLES20.glCreateProgram();

		// glCreateProgram returns 0 on failure, in which case nothing is attached or linked.
		if (programId != 0) {
			GLES20.glAttachShader(programId, vertexShader);
			GLES20.glAttachShader(programId, fragmentShader);
			GLES20.glLinkProgram(programId);

			int linkStatus[] = new int[1];
			GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);

			GLES20.glGetProgramInfoLog(programId);

			// A failed link deletes the program and leaves programId at 0, so callers see 0 as the
			// failure marker.
			if (linkStatus[0] == 0) {
				GLES20.glDeleteProgram(programId);
				programId = 0;
			}
		}

		GLES20.glValidateProgram(programId);

		final int[] validateStatus = new int[1];
		GLES20.glGetProgramiv(programId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);

		// The validate status and both info logs are fetched but not used.
		GLES20.glGetProgramInfoLog(programId);

		this.programId = programId;
	}
}
