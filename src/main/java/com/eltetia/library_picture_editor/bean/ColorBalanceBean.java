/*
 * Holds colour balance settings: three RGBBean entries keyed 0 to 2, each channel starting at .5,
 * plus a preserveLuminosity flag that defaults to true.
 */
package com.eltetia.library_picture_editor.bean;

import java.util.HashMap;
import java.util.Map;

public class ColorBalanceBean {
    public static class RGBBean {
        public float r = .5f;
        public float g = .5f;
        public float b = .5f;
    }

    public Map<Integer, RGBBean> mapRGBBean = new HashMap();

    public ColorBalanceBean() {
        mapRGBBean.put(0, new RGBBean());
        mapRGBBean.put(1, new RGBBean());
        mapRGBBean.put(2, new RGBBean());
    }

    public boolean preserveLuminosity = true;
}
