package config;

import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.StickerTextBean;
import com.eltetia.library_picture_editor.bean.WatermarkTextBean;
import com.eltetia.magiccamera.R;

import java.util.ArrayList;

/**
 * State the camera's filter panel shares between its pages, the camera screen and the renderer:
 * the text-sticker and watermark settings (saved as JSON under stickerKey and watermarkKey), the
 * picked emoji sticker, photo frame and filter, and the tables of the panel's tabs and HSL colours.
 */
public final class FilterEditConfig {
    public static final String stickerKey = "KEY_STICKER_TEXT";
    public static final String watermarkKey = "KEY_WATERMARK_TEXT";
    /** The text stickers' settings. */
    public static StickerTextBean ToggleFlags = new StickerTextBean();
    /** The watermark's settings. */
    public static WatermarkTextBean TextEditFlags = new WatermarkTextBean();
    public static EmoListBean.DataBean emoBean;
    public static PFrameListBean.DataBean pFrameBean;
    public static FilterListBean.DataBean filterBean;
    /**
     * The watermark's settings as the watermark dialog names them (currentWatermark in the dialog
     * and its margin and colour listeners, watermarkTextBean in its font list). The dialog points
     * both at TextEditFlags when it opens, so it edits the bean the panel loaded and saves.
     */
    public static WatermarkTextBean currentWatermark = TextEditFlags;
    public static WatermarkTextBean watermarkTextBean = TextEditFlags;

    /** One tab of a text or watermark dialog: the page type it shows, its title and its VIP flag. */
    public static class FilterItem {
        public final int type;
        public final int nameRes;
        public final boolean vip;
        /** The same values under the names the editor's panel pages read them by. */
        public final int id, paramId, layer, index, nameResId;
        public final boolean open, enabled, needsVip;

        public FilterItem(int type, int nameRes, boolean vip) {
            this.type = type;
            this.nameRes = nameRes;
            this.vip = vip;
            id = paramId = layer = index = type;
            nameResId = nameRes;
            open = enabled = needsVip = vip;
        }
    }

    /**
     * One tab of the panel or of one of its pages: the parameter type it edits, its title and
     * whether it is for VIP users.
     */
    public static class FilterTabItem {
        public final int type;
        public final int titleRes;
        public final boolean vip;

        public FilterTabItem(int type, int titleRes, boolean vip) {
            this.type = type;
            this.titleRes = titleRes;
            this.vip = vip;
        }
    }

    /** One HSL colour: its name, its colour, the darker end of its light bar and its hue bar. */
    public static class HslTab {
        public final int nameRes;
        public final int color;
        public final int shadeColor;
        public final int[] hueColors;
        /** shadeColor and hueColors under the names the editor's HSL page reads them by. */
        public final int startColor;
        public final int[] gradientColors;

        public HslTab(int nameRes, int color, int shadeColor, int[] hueColors) {
            this.nameRes = nameRes;
            this.color = color;
            this.shadeColor = shadeColor;
            this.hueColors = hueColors;
            startColor = shadeColor;
            gradientColors = hueColors;
        }
    }

    /**
     * Title of a panel type: 0 emoji stickers, 1 beauty, 2 colour, 3 filters, 4 effects, 5 frames,
     * 6 text stickers, 7 watermark.
     */
    public static int getTitleRes(int type) {
        switch (type) {
            case 0:
                return R.string.emo;
            case 1:
                return R.string.meiyan;
            case 2:
                return R.string.pic_edit_tiaose;
            case 3:
                return R.string.filter;
            case 4:
                return R.string.pic_edit_texiao;
            case 5:
                return R.string.photo_frame;
            case 6:
                return R.string.wenben;
            case 8:
                return R.string.three_d;
            default:
                return R.string.shuiyin;
        }
    }

    /** The HSL tabs: all colours first, then the eight hues in hue order. */
    public static ArrayList<HslTab> getHslTabs() {
        int[] rainbow = {0xffff0000, 0xffff8000, 0xffffff00, 0xff80ff00, 0xff00ff00, 0xff00838f, 0xff00ffff, 0xff0000ff, 0xff9f5f9f, 0xff8f0783, 0xffea89ea, 0xffff00ff};
        ArrayList<HslTab> tabs = new ArrayList<>();
        tabs.add(new HslTab(R.string.all, 0xffffffff, 0xff222222, rainbow));
        tabs.add(new HslTab(R.string.red, 0xffff0000, 0xff400000, new int[]{0xffff00ff, 0xffff0000, 0xffff8000}));
        tabs.add(new HslTab(R.string.chengse, 0xffff8000, 0xff402000, new int[]{0xffff0000, 0xffff8000, 0xffffff00}));
        tabs.add(new HslTab(R.string.yellow, 0xffffff00, 0xff404000, new int[]{0xffff8000, 0xffffff00, 0xff80ff00}));
        tabs.add(new HslTab(R.string.green, 0xff00ff00, 0xff004000, new int[]{0xffffff00, 0xff00ff00, 0xff00ffff}));
        tabs.add(new HslTab(R.string.qingse, 0xff00ffff, 0xff004040, new int[]{0xff00ff00, 0xff00ffff, 0xff0000ff}));
        tabs.add(new HslTab(R.string.blue, 0xff0000ff, 0xff000040, new int[]{0xff00ffff, 0xff0000ff, 0xff8000ff}));
        tabs.add(new HslTab(R.string.zise, 0xff8000ff, 0xff200040, new int[]{0xff0000ff, 0xff8000ff, 0xffff00ff}));
        tabs.add(new HslTab(R.string.yanghong, 0xffff00ff, 0xff400040, new int[]{0xff8000ff, 0xffff00ff, 0xffff0000}));
        return tabs;
    }
}
