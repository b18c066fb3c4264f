package app.album.ui;

/**
 * String ids by name. Being static and not final, they are read at run time and can be reassigned,
 * so keep each value unique and the list sorted by name.
 */
public final class StringIds {
    public static int all_audio = 2131755064;
    public static int all_pic_folder_name = 2131755067;
    public static int audio = 2131755082;
    public static int audio_geshi_xianzhi = 2131755084;
    public static int bitrate_all = 2131755104;
    public static int bitrate_audio = 2131755105;
    public static int channel_layout = 2131755144;
    public static int channels = 2131755145;
    public static int chosen = 2131755158;
    public static int codec_long_name = 2131755166;
    public static int codec_name = 2131755167;
    public static int confirm_delete = 2131755181;
    public static int confirm_delete_pic = 2131755183;
    public static int delete = 2131755205;
    public static int detail = 2131755209;
    public static int duration = 2131755221;
    public static int faxingshijian = 2131755251;
    public static int file = 2131755261;
    public static int format_long_name = 2131755274;
    public static int format_name = 2131755275;
    public static int frame = 2131755277;
    public static int gequ = 2131755285;
    public static int geshou = 2131755287;
    public static int hello_blank_fragment = 2131755310;
    public static int item = 2131755335;
    public static int linsheng = 2131755372;
    public static int nianfen = 2131755481;
    public static int no_more_album_folder_select = 2131755485;
    public static int path = 2131755505;
    public static int pic_video = 2131755659;
    public static int qu_shouquan = 2131755685;
    public static int select_all = 2131755731;
    public static int share = 2131755752;
    public static int size = 2131755776;
    public static int time = 2131755809;
    public static int time_modify = 2131755810;
    public static int unknown = 2131755825;
    public static int width_height = 2131755859;
    /**
     * Largest value; the sort by name also keeps values rising.
     */
    public static int zhuanji = 2131755931;
}
