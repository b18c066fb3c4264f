/*
 * Creates thirteen SsmcBean entries keyed 0 to 12 because the loop runs to 12 + 1. Each entry
 * starts with sexiang 0, saturation .1, mingdu .5 and contrast .25.
 */
package com.eltetia.library_picture_editor.bean;

import java.util.HashMap;
import java.util.Map;

public class HSLBean {
    public static class SsmcBean {
        public float sexiang = .0f;
        public float saturation = .1f;
        public float mingdu = .5f;
        public float contrast = .25f;
    }

    public Map<Integer, SsmcBean> mapSsmcBean = new HashMap();

    public HSLBean() {
        for (int i = 0; i < 12 + 1; i++) {
            mapSsmcBean.put(i, new SsmcBean());
        }
    }
}
