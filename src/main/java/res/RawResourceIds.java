package res;

import com.eltetia.magiccamera.R;

/**
 * The GLSL shaders in res/raw that draw a video frame (an external OES texture) on a quad.
 */
public final class RawResourceIds {
    public static final int default_vertex_shader = R.raw.default_vertex_shader;
    public static final int default_fragment_shader = R.raw.default_fragment_shader;
}
