/*
 * Response type whose payload is a list of shutter sound entries. Each entry has a name, a VIP
 * flag and a nested file that holds a sound URL.
 */
package com.cy.module_camera.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class ShutterListBean extends ResponseBean<List<ShutterListBean.DataBean>> {

    /**
     * Has no constructor arguments or setters, so its fields stay null or false unless they are
     * filled reflectively.
     */
    public static class DataBean {
        private String name;
        private boolean vip;
        private FileBean sound;

        public final String getName() {
            return name;
        }

        public final boolean isVip() {
            return vip;
        }

        public final FileBean getSound() {
            return sound;
        }


        public static class FileBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }
    }
}
