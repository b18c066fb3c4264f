package filter;

import com.eltetia.library_picture_editor.bean.D3Bean;
import com.eltetia.library_picture_editor.view.PicTextureView;
import com.google.gson.Gson;

/** Builds the 3D page's stored param (category 8) from the sliders' and mirror switches' D3Bean. */
public final class ParamFactory {
    private ParamFactory() {
    }

    /** A snapshot of the bean, so later slider moves don't change a param already stored. */
    public static D3Bean createParam(Gson gson, PicTextureView textureView, D3Bean bean) {
        return gson.fromJson(gson.toJson(bean), D3Bean.class);
    }
}
