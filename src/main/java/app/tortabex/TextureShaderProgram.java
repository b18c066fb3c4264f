/*
 * Names the shader resources that ShaderProgram compiles and holds the locations
 * VideoRenderer.onSurfaceCreated looks up.
 */
package app.tortabex;

import android.content.Context;

import res.RawResourceIds;

/**
 * @desc :顶点着色器和片元着色器的管理
 */
public final class TextureShaderProgram extends ShaderProgram {


	public static final int defaultVertexShader = RawResourceIds.default_vertex_shader;
	public static final int defaultFragmentShader = RawResourceIds.default_fragment_shader;

	/**
	 * A location is -1 when the linked program has no such attribute or uniform.
	 */
	public int positionHandle;
	public int texCoordHandle;
	public int mvpMatrixHandle;
	public int stMatrixHandle;


	public TextureShaderProgram(Context context) {
		super(context);
	}




}
