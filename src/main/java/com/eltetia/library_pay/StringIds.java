/*
 * Exposes this module's string resource ids as static fields. They cover payment, VIP, login,
 * order-query and feature labels, so they can all be referenced from one class.
 */
package com.eltetia.library_pay;

public final class StringIds {
    public static int qq = R.string.qq;
    /**
     * yi_sheng, yuanjia, xianzai_shengji_lisheng and month are the texts PriceAdapter places
     * before the saving, before the struck original price, before the forever card's saving, and
     * after the month count.
     */
    public static int yi_sheng = R.string.yi_sheng;
    public static int month = R.string.month;
    public static int yuanjia = R.string.yuanjia;
    public static int xianzai_shengji_lisheng = R.string.xianzai_shengji_lisheng;
    public static int sheng = R.string.sheng;
    public static int pay_canceled = R.string.pay_canceled;
    /**
     * pay_failed is the text AliPayCallback puts before the error code and message in its failure
     * toast.
     */
    public static int pay_failed = R.string.pay_failed;
    public static int loding = R.string.loding;
    public static int zhifubao_zhifu = R.string.zhifubao_zhifu;
    public static int weixin_zhifu = R.string.weixin_zhifu;
    public static int zhifubao = R.string.zhifubao;
    public static int wexin = R.string.wexin;
    public static int shengji_vip = R.string.shengji_vip;
    public static int vip = R.string.vip;
    public static int vip_huiyuan = R.string.vip_huiyuan;
    public static int vip_upgrade_success = R.string.vip_upgrade_success;
    public static int huiyuanxieyi = R.string.huiyuanxieyi;
    /**
     * get_vip_price_fail is the text PriceCallback puts before the error code and message when
     * loading prices fails.
     */
    public static int get_vip_price_fail = R.string.get_vip_price_fail;
    public static int no_wx_app = R.string.no_wx_app;
    public static int try_again = R.string.try_again;
    public static int yixiang_suoyou_tequan = R.string.yixiang_suoyou_tequan;
    public static int xiang_suoyou_tequan = R.string.xiang_suoyou_tequan;
    public static int yongjiu = R.string.yongjiu;
    public static int forever = R.string.forever;
    public static int logout = R.string.logout;
    public static int logined_account = R.string.logined_account;
    public static int agree_huiyuan = R.string.agree_huiyuan;
    public static int kaitong_vip = R.string.kaitong_vip;
    public static int no_vip = R.string.no_vip;
    public static int daoqi_shijian = R.string.daoqi_shijian;
    public static int vip_state = R.string.vip_state;
    public static int query_order_fail = R.string.query_order_fail;
    public static int querying_pay = R.string.querying_pay;
    public static int success = R.string.success;
    public static int canceled = R.string.canceled;
    public static int fail = R.string.fail;
    public static int query_order_fail_restart = R.string.query_order_fail_restart;
    public static int login_fail = R.string.login_fail;
    public static int login_success = R.string.login_success;
    public static int logout_confirm = R.string.logout_confirm;
    public static int gengduo = R.string.gengduo;
    public static int video_edit = R.string.video_edit;
    public static int filter = R.string.filter;
    public static int account_info = R.string.account_info;
    public static int texiao = R.string.texiao;
    public static int tiaose = R.string.tiaose;
    public static int meiyan = R.string.meiyan;
    public static int hailiang_sucai = R.string.hailiang_sucai;
    public static int li_sheng = R.string.li_sheng;
    public static int login_account = R.string.login_account;
    public static int click_login = R.string.click_login;
    public static int other_login = R.string.other_login;
    public static int loding_fail_lick_try = R.string.loding_fail_lick_try;
    public static int kanshipin = R.string.kanshipin;
    public static int login_agree = R.string.login_agree;
    public static int get_qq_user_info = R.string.get_qq_user_info;
    public static int login_more = R.string.login_more;
    public static int login_cancel = R.string.login_cancel;
    public static int login_account_qq = R.string.login_account_qq;
    public static int photoframe = R.string.photoframe;
    public static int p_tu = R.string.p_tu;
    public static int wenzi = R.string.wenzi;
    public static int emo = R.string.emo;
    public static int xianshi = R.string.xianshi;
    public static int ad_0 = R.string.ad_0;
    public static int wixin_login = R.string.wixin_login;
    public static int sign_out = R.string.sign_out;
    public static int about_us = R.string.about_us;
    public static int svip = R.string.svip;
    public static int yongjiu_jiesuo_huiyuan = R.string.yongjiu_jiesuo_huiyuan;
}
