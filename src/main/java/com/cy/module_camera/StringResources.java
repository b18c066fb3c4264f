/*
 * Gives 155 names each a distinct number in ascending order, from 2131755063 for all to 2131755936
 * for ziti, higher than every value in the other four resource classes here. Sort order is by
 * character code, so camera2_not_suported precedes camera_edit_back_press_hint because '2' comes
 * before '_'. VideoRecordRunnable reads only media_record_fail_px of these fields, in its failure
 * path. Related names that sort together get consecutive numbers whenever nothing falls between
 * them.
 */
package com.cy.module_camera;

/**
 * String resource identifiers, passed to Resources.getString as VideoRecordRunnable does. The fields
 * are not final, so callers read each value at runtime instead of a constant copied into their own
 * code. A number that does not match the packaged table makes getString throw
 * Resources.NotFoundException, or return an unrelated string if it hits another entry.
 */
public final class StringResources {
    /**
     * all holds the lowest number here, 2131755063; the jump to amount at 2131755070 shows the
     * numbers do not follow list position one by one.
     */
    public static int all = 2131755063;
    public static int amount = 2131755070;
    public static int animal = 2131755073;
    /**
     * The nine awb_ names hold the unbroken run 2131755086 to 2131755094, awb_auto lowest and
     * awb_warm_fluorescent highest.
     */
    public static int awb_auto = 2131755086;
    public static int awb_close = 2131755087;
    public static int awb_cloudy = 2131755088;
    public static int awb_daylight = 2131755089;
    public static int awb_fluorescent = 2131755090;
    public static int awb_incandescent = 2131755091;
    public static int awb_shade = 2131755092;
    public static int awb_twlight = 2131755093;
    public static int awb_warm_fluorescent = 2131755094;
    /**
     * blue, green and yellow also name ColorResources fields; blue here is 2131755109 against
     * 2131099700 there, so with static imports of both classes the bare name fails to compile and
     * must be qualified.
     */
    public static int blue = 2131755109;
    public static int bright = 2131755129;
    public static int camera2_not_suported = 2131755133;
    public static int camera_edit_back_press_hint = 2131755134;
    public static int camera_permission_ask = 2131755135;
    /**
     * camera_saved_failed, camera_saved_successfully and camera_saving are consecutive, 2131755137
     * to 2131755139, while camera_permission_ask at 2131755135 leaves 2131755136 unassigned in
     * this class.
     */
    public static int camera_saved_failed = 2131755137;
    public static int camera_saved_successfully = 2131755138;
    public static int camera_saving = 2131755139;
    public static int cartoon = 2131755142;
    public static int chengdu = 2131755152;
    public static int chengse = 2131755153;
    public static int chexiao = 2131755156;
    public static int chuizhi_pianyi = 2131755159;
    public static int color_taohong = 2131755169;
    public static int contrast = 2131755186;
    public static int custom = 2131755191;
    public static int desc_photo_quality = 2131755206;
    public static int desc_photo_quick = 2131755207;
    public static int desc_resolution = 2131755208;
    public static int emo = 2131755226;
    public static int exposure = 2131755238;
    public static int faguang = 2131755241;
    public static int fanchexiao = 2131755244;
    public static int fantizi = 2131755248;
    public static int fenzise = 2131755260;
    /**
     * The four flash_ names hold 2131755266 to 2131755269 in the order auto, off, on, torch, which
     * is simply their sort order.
     */
    public static int flash_auto = 2131755266;
    public static int flash_off = 2131755267;
    public static int flash_on = 2131755268;
    public static int flash_torch = 2131755269;
    public static int geshi = 2131755286;
    /**
     * gif, gif_big, gif_big_back, gif_big_front and gif_small run consecutively from 2131755290 to
     * 2131755294, each prefix sorting before its longer forms.
     */
    public static int gif = 2131755290;
    public static int gif_big = 2131755291;
    public static int gif_big_back = 2131755292;
    public static int gif_big_front = 2131755293;
    public static int gif_small = 2131755294;
    public static int green = 2131755296;
    public static int guanghua = 2131755297;
    public static int hangjianju = 2131755305;
    public static int highlight = 2131755313;
    public static int houzhi = 2131755319;
    public static int huanglvse = 2131755323;
    public static int jianbihua = 2131755337;
    public static int jianshen = 2131755338;
    public static int jigndian = 2131755341;
    public static int keaimeng = 2131755356;
    public static int keep_mingdu = 2131755358;
    public static int lanlvse = 2131755360;
    public static int lansize = 2131755361;
    public static int lanzise = 2131755362;
    public static int lizhi_zhengnengliang = 2131755373;
    public static int lvxing_xinqing = 2131755396;
    /**
     * VideoRecordRunnable uses this for both recording failures. It is the toast text when prepare or
     * start fails, and the message passed to finishCapture when stop fails. Changing it changes
     * both messages.
     */
    public static int media_record_fail_px = 2131755416;
    public static int meibai = 2131755419;
    public static int meigui = 2131755421;
    public static int meishifenxiang = 2131755428;
    public static int mianshuang = 2131755430;
    public static int mingdu = 2131755432;
    public static int mohu_banjing = 2131755437;
    public static int no_net_beauty = 2131755486;
    public static int not_suported = 2131755493;
    public static int notice = 2131755494;
    /**
     * padding_horizontal and padding_vertical are adjacent, 2131755502 and 2131755503, like the
     * shuru_16jinzhi_yanse pair further down.
     */
    public static int padding_horizontal = 2131755502;
    public static int padding_vertical = 2131755503;
    public static int pic_edit_biaoqingbao = 2131755523;
    public static int pic_edit_duibidu = 2131755546;
    public static int pic_edit_fuse = 2131755618;
    public static int pic_edit_mopi_xishu = 2131755633;
    public static int pic_edit_qingxidu = 2131755640;
    public static int pic_edit_texiao = 2131755647;
    public static int pic_edit_tiaose = 2131755649;
    public static int pic_resolution_ratio = 2131755658;
    public static int pifushuang = 2131755660;
    public static int qianzhi = 2131755678;
    public static int qiaokeli = 2131755679;
    public static int qingse = 2131755681;
    public static int qingxidu = 2131755682;
    public static int qudou = 2131755686;
    public static int radius = 2131755691;
    public static int recommend = 2131755692;
    /**
     * record_canceld, record_fail and record_failed_unknown hold 2131755693 to 2131755695;
     * VideoRecordRunnable reports its failures with media_record_fail_px, so changing these leaves
     * its messages as they are.
     */
    public static int record_canceld = 2131755693;
    public static int record_fail = 2131755694;
    public static int record_failed_unknown = 2131755695;
    public static int red = 2131755696;
    public static int resolution_setting = 2131755700;
    public static int saturation = 2131755716;
    public static int scale = 2131755725;
    public static int secha = 2131755728;
    public static int sediao = 2131755729;
    public static int set_default = 2131755736;
    public static int sewen = 2131755743;
    public static int sexiang = 2131755744;
    public static int shadow = 2131755747;
    public static int show_by_time = 2131755768;
    public static int show_same_time = 2131755769;
    public static int shuiping_pianyi = 2131755770;
    /**
     * shuiyin has a namesake in DrawableResources holding 2131231192; this one is 2131755771, and
     * only the class qualifier tells them apart.
     */
    public static int shuiyin = 2131755771;
    public static int shuru_16jinzhi_yanse = 2131755772;
    public static int shuru_16jinzhi_yanse_no_alpha = 2131755773;
    public static int shuru_wenzi = 2131755774;
    public static int sleep = 2131755777;
    public static int small = 2131755780;
    public static int system = 2131755789;
    /**
     * The eight take_photo entries fill 2131755790 to 2131755797 without a gap, take_photo itself,
     * as the prefix of the rest, getting the lowest.
     */
    public static int take_photo = 2131755790;
    public static int take_photo_audio = 2131755791;
    public static int take_photo_back = 2131755792;
    public static int take_photo_failed = 2131755793;
    public static int take_photo_front = 2131755794;
    public static int take_photo_mute = 2131755795;
    public static int take_photo_quality = 2131755796;
    public static int take_photo_quick = 2131755797;
    public static int taozi = 2131755799;
    public static int taozipi = 2131755801;
    public static int text_editi_wenxin_tishi = 2131755803;
    public static int tianmi_aiqing = 2131755807;
    public static int toumingdu = 2131755817;
    public static int tuzi = 2131755823;
    /**
     * video_record, video_record_back and video_record_front run 2131755835 to 2131755837, each
     * suffixed form following its prefix as the take_photo ones do.
     */
    public static int video_record = 2131755835;
    public static int video_record_back = 2131755836;
    public static int video_record_front = 2131755837;
    public static int weizhi = 2131755851;
    public static int wenben = 2131755852;
    public static int wenzi_muban = 2131755855;
    public static int xijie = 2131755875;
    public static int xiongmao = 2131755878;
    public static int xishu = 2131755879;
    public static int xiugai_ziti_yangshi = 2131755880;
    public static int xmtou = 2131755882;
    public static int yanghong = 2131755892;
    public static int yangshi = 2131755893;
    public static int yellow = 2131755897;
    public static int yinger = 2131755903;
    public static int yinying = 2131755907;
    public static int youhei = 2131755913;
    public static int yuanlian = 2131755916;
    public static int yuanxiangji = 2131755918;
    public static int zhenshi = 2131755923;
    public static int zhigan = 2131755926;
    public static int zhongjiandiao = 2131755930;
    public static int zihao = 2131755932;
    public static int zijianju = 2131755933;
    public static int ziran = 2131755934;
    public static int zise = 2131755935;
    /**
     * ziti is the last name in sort order and carries the highest number in this class,
     * 2131755936.
     */
    public static int ziti = 2131755936;
}
