package app.colorfilter;

import com.cy.androidview.colorfilterview.ImageViewColorFilter;

/**
 * 颜色滤镜状态 - 保存颜色滤镜配置
 */
public final class ColorFilterState {
    /**
     * Plain mutable holder; until assigned, fields hold false, null and zero.
     */
    public boolean pressed; // 是否按住

    public boolean enabled; // 是否启用
    public float[] colorMatrix; // 颜色配置
    public float saturation; // 饱和度

    public ImageViewColorFilter colorFilterView; // 颜色滤镜View
}
