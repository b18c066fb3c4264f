/*
 * Builds the account screen: onViewCreated binds the layout's views and wires the click handlers
 * for login, settings, VIP purchase, version check, cache clearing, about, email copy and the
 * legal pages. It also fills an 11-item grid of VIP features. onResume and refresh read the
 * boolean stored under LoginManager's preference key. When it is true, updateUserInfo fills the
 * header from the stored user and login response; otherwise resetToGuestView shows the guest
 * header. Every method here that reads LoginManager.prefs, prefsEditor or its getters calls
 * LoginManager.init(activity) first. The logout, cache-clear and deregister-success paths all end
 * in logout, which sets that boolean to false and restores the guest view.
 */
package com.cy.module_my;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cy.module_my.dialog.DialogAccountInfo;
import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.base.ApkUpdater;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.VersionUtils;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.AnimatorHelper;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_login_share.QqLoginManager;
import com.eltetia.library_pay.VipUtils;

import com.google.gson.Gson;

import web.WebLauncher;
import api.ApiRequests;
import api.AppRequest;
import api.ResultCallback;
import com.cy.router.bean.ResponseBean;

import app.mine.ResourcePair;
import app.mine.LoginShareListener;
import app.mine.MyRefreshListener;

import java.io.File;

import model.RegisterRequest;
import model.RegisterResponse;


import com.eltetia.library_login_share.bean.UserInfoBean;

import click.ClickListenerBase;

/**
 * The public view fields stay null until onViewCreated assigns them. updateUserInfo and
 * resetToGuestView are safe to call from onResume only because the fragment lifecycle runs
 * onViewCreated before onResume.
 */
public class MyFragment extends BaseFragment implements MyController {

    /**
     * Shows vip_avatar or svip_avatar for members; in every other state it is cleared with a null
     * bitmap.
     */
    public ImageView vipAvatarImage;
    public TextView nicknameText;
    public ImageView avatarImage;
    public TextView accountText;
    public TextView vipLevelText;
    public TextView expireDateText;
    /**
     * Every branch of updateUserInfo and resetToGuestView makes exactly one of these three
     * visible. svipLayout is the one shown only in the expired case.
     */
    public View noVipLayout;
    public View vipLayout;
    public View svipLayout;
    /**
     * Visible only while a stored user is shown; resetToGuestView hides it.
     */
    public ImageView settingButton;
    /**
     * These run endless scale animations started in onViewCreated and stopped in onDestroyView.
     */
    public TextView upgradeText;
    public TextView renewText;
    public ViewGroup userLicenseLayout, privacyPolicyLayout;
    /**
     * Created on the first showAccountInfoDialog call and reused afterwards, so its text views are
     * overwritten on every show.
     */
    public DialogAccountInfo accountInfoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my,container,false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The animations repeat with ValueAnimator.INFINITE, so they would keep running on the
        // detached views unless cancelled here.
        AnimatorHelper.Holder.INSTANCE.cancel(upgradeText);
        AnimatorHelper.Holder.INSTANCE.cancel(renewText);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Gson();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reruns the header choice every time the screen returns, so a login, logout or purchase
        // made in another activity shows up here.
        LoginManager.init(activity);
        if(LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)){
            updateUserInfo();
        }else{
            resetToGuestView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        vipAvatarImage =view.findViewById(R.id.iv_vip_avatar);
        nicknameText =view.findViewById(R.id.tv_nickname);
        avatarImage =view.findViewById(R.id.iv_avatar);
        accountText =view.findViewById(R.id.tv_account);
        vipLevelText =view.findViewById(R.id.tv_vip_level);
        expireDateText =view.findViewById(R.id.tv_date_expire);
        noVipLayout =view.findViewById(R.id.layout_vip_0);
        vipLayout =view.findViewById(R.id.layout_vip_1);
        svipLayout =view.findViewById(R.id.layout_vip_2);
        settingButton =view.findViewById(R.id.iv_setting);

        // The QQ row goes through ClickListenerBase, as do the login, settings, VIP and email
        // rows; the version, cache, about and legal rows use plain OnClickListeners.
        view.findViewById(R.id.layout_qq).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                joinQQGroup();
            }
        });

        settingButton.setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                // Removes any sticky listener stored under this activity before registering a new
                // one bound to this fragment. SettingActivity then reaches the logout and
                // deregister code below through it.
                SingleInstanceRouter.Holder.INSTANCE.stickyListeners.remove(activity);
                SingleInstanceRouter.Holder.INSTANCE.addStickyListener(activity, new SettingActivity.AccountActionListener() {
                    @Override
                    public void onLogout() {
                        logout(MyFragment.this);
                    }

                    @Override
                    public void onDeregister() {
                        // Deregistration shows the loading dialog and sends a "diregister" request
                        // whose JSON body holds the objectId from the stored login response. On
                        // success it toasts and logs out. On failure it toasts the error. Both
                        // outcomes dismiss the loading dialog.
                        getLoadingDialog().show();
                        RegisterRequest request=new RegisterRequest();
                        LoginManager.init(activity);
                        if (!LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
                            throw new RuntimeException("You can call this function only after logging in");
                        }
                        // Reads the stored login response JSON and takes only the objectId from
                        // its data block.
                        request.objectId= new Gson().fromJson(LoginManager.prefs.getString("dg-35fd354g453y45uth--", ""), LoginResponseBean.class).getData().getObjectId();
                        AppRequest apiRequest=ApiRequests.createRequest(activity,"diregister");
                        apiRequest.jsonBody=new Gson().toJson(request);
                        ResultCallback apiCallback=new ResultCallback(activity, RegisterResponse.class) {

                            @Override
                            public void onSuccess(ResponseBean apiResponse) {
                                getLoadingDialog().dismiss();
                                CommonUtils.showToast(activity,getResources().getString(R.string.diregister_success));
                                logout(MyFragment.this);
                            }

                            @Override
                            public void onError2(int i, String s) {
                                getLoadingDialog().dismiss();
                                // The toast appends the error code and message to the failure
                                // text, e.g. code 500 with message "busy" gives the text followed
                                // by "500:busy".
                                CommonUtils.showToast(activity,getResources().getString(com.eltetia.library_login_share.R.string.diregister_fail)+i+":"+s);
                            }
                        };
                        apiRequest.enqueue(this,apiCallback);
                    }
                });
                // The listener is registered before SettingActivity starts, so it is already in
                // place when that screen calls back.
                startActivity(newIntent(SettingActivity.class));
            }
        });


        view.findViewById(R.id.layout_login).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                LoginManager.init(activity);
                // Uses the same stored boolean as onResume: a logged-in tap opens the account
                // dialog, and a guest tap opens the login screen.
                if(LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)){
                    showAccountInfoDialog();
                }else{
                    launchLogin();
                }
            }
        });

        view.findViewById(R.id.layout_vip).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                openVipPurchase(MyFragment.this);
            }
        });


        upgradeText =view.findViewById(R.id.tv_shengji);
        // The repeat count is ValueAnimator.INFINITE, which is why onDestroyView must cancel this
        // animation.
        AnimatorHelper.Holder.INSTANCE.scale(upgradeText,1500, ValueAnimator.INFINITE,1,0.9f,1);
        renewText =view.findViewById(R.id.tv_xufei);
        AnimatorHelper.Holder.INSTANCE.scale(renewText,1500, ValueAnimator.INFINITE,1,0.9f,1);

        view.findViewById(R.id.layout_check_version ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handles update checking in ApkUpdater; this fragment only passes the activity
                // and true.
                ApkUpdater.checkUpdate(activity,true);
            }
        });

        ((TextView)view.findViewById(R.id.tv_version_name)).setText("V"+VersionUtils.getVersionName(activity));

        TextView cacheText =view.findViewById(R.id.tv_cache);
        Context context = activity;
        String cacheSize;
        // Any exception while sizing the five locations leaves the label empty instead of failing
        // view creation.
        try {
            // Total size of the cache, shared preferences, files and documents directories
            cacheSize = String.valueOf(FileUtils.getFormatSize(FileUtils.getFolderSize(context.getCacheDir())
                    + FileUtils.getFolderSize(context.getExternalCacheDir())
                    + FileUtils.getFolderSize(new File(context.getApplicationInfo().dataDir, "shared_prefs"))
                    + FileUtils.getFolderSize(context.getFilesDir())
                    + FileUtils.getFolderSize(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS))));
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "";
        }
        cacheText.setText(cacheSize);
        view.findViewById(R.id.layout_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAskDialog().setDimAmount(0.2f);
                DialogAsk dialogAsk =getAskDialog();
                dialogAsk.showTitle(activity.getResources().getString(com.cy.router.R.string.confirm_clear_cache));
                dialogAsk.confirmListener = new DialogAsk.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Logs out first, which commits the LoginManager boolean as false and
                        // shows the guest header, before files are removed. The removal covers the
                        // cache dir, the external cache dir (only when storage is mounted), the
                        // databases dir, every PreferenceHelper entry, the files dir and the
                        // external documents dir.
                        logout(MyFragment.this);
                        Context context = activity;
                        PreferenceHelper.init(context);
                        SharedPreferences.Editor editor = PreferenceHelper.editor;
                        FileUtils.deleteFolder(context.getCacheDir());
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            FileUtils.deleteFolder(context.getExternalCacheDir());
                        }
                        FileUtils.deleteFolder(new File(context.getApplicationInfo().dataDir, "databases"));
                        // commit() writes the cleared preferences synchronously, so they are
                        // already empty when the toast appears.
                        editor.clear().commit();
                        FileUtils.deleteFolder(context.getFilesDir());
                        FileUtils.deleteFolder(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
                        CommonUtils.showToast(activity,activity.getResources().getString(com.cy.router.R.string.cache_has_been_emptied));
                        // The label is set to "0B" directly rather than re-measured, so it can
                        // differ from what a fresh measurement would report.
                        cacheText.setText("0B");
                    }

                    public void onCancel(View view) {

                    }
                };
                dialogAsk.show();

            }
        });

        userLicenseLayout = view.findViewById(R.id.layout_user_license);
        privacyPolicyLayout = view.findViewById(R.id.layout_Privacy_Policy);

        ((ViewGroup)view.findViewById(R.id.layout_about_us)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(newIntent(AboutUsActivity.class));
            }
        });

        view.findViewById( R.id.layout_email ).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the contact address to the clipboard as plain text under the label
                // "label", then confirms with a toast.
                ClipData mClipData = ClipData.newPlainText( "label", "contact@mail.example" );
                cm.setPrimaryClip( mClipData );
                CommonUtils.showToast(activity,getResources().getString(R.string.copyed_email));
            }
        });

        // In a package whose name ends with ".overseas", both legal rows are hidden and get no
        // click listeners; any other package opens the pages through WebLauncher.
        if(activity.getPackageName().endsWith(".overseas")){
            userLicenseLayout.setVisibility(View.GONE);
            privacyPolicyLayout.setVisibility(View.GONE);
        }else {
            userLicenseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebLauncher.openUserLicense(activity);
                }
            });
            privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebLauncher.openPrivacyPolicy(activity);
                }
            });
        }
        // A grid of VIP features in which every item has the same layout and the same click
        // action.
        VerticalGridRecyclerView recyclerView=view.findViewById(R.id.VerticalGridRecyclerView);
        SimpleAdapter simpleAdapter=new SimpleAdapter() {
            @Override
            public int getItemLayoutId(int type, Object data) {
                // Every item uses item_vip_function, whatever the data.
                ResourcePair functionItem =(ResourcePair)data;
                return R.layout.item_vip_function;
            }

            @Override
            public void bindDataToView(BaseViewHolder holder, int position, Object data, java.util.List payloads) {
                BaseViewHolder viewHolder=holder;
                ResourcePair functionItem =(ResourcePair)data;
                // Each ResourcePair holds a drawable id for the icon and a string id for the
                // title, which is resolved here.
                viewHolder.setImageResource(R.id.iv, functionItem.iconRes);
                viewHolder.setText(R.id.tv,activity.getResources().getString(functionItem.titleRes));
            }

            @Override
            public void onItemClick(BaseViewHolder holder, int position, Object data) {
                BaseViewHolder viewHolder=holder;
                ResourcePair functionItem =(ResourcePair)data;
                // Any item click does the same as the VIP row: login, account dialog or purchase
                // page, depending on the stored state.
                openVipPurchase(MyFragment.this);
            }
        };
        recyclerView.spanCount = 6;
        recyclerView.addItemDecoration(new GridItemDecoration(0));
        recyclerView.setAdapter(simpleAdapter);

        // The order of these adds is the display order.
        ResourcePair noAd=new ResourcePair(R.drawable.vip_no_ad,R.string.ad_0);
        simpleAdapter.dataList.add(noAd);
        ResourcePair sucai=new ResourcePair(R.drawable.vip_sucai,R.string.hailiang_sucai);
        simpleAdapter.dataList.add(sucai);
        ResourcePair meiyan=new ResourcePair(R.drawable.vip_meiyan,R.string.meiyan);
        simpleAdapter.dataList.add(meiyan);
        ResourcePair tiaose=new ResourcePair(R.drawable.vip_color,R.string.tiaose);
        simpleAdapter.dataList.add(tiaose);
        ResourcePair emo=new ResourcePair(R.drawable.vip_emo,R.string.emo);
        simpleAdapter.dataList.add(emo);
        ResourcePair photoframe=new ResourcePair(R.drawable.vip_pframe,R.string.photoframe);
        simpleAdapter.dataList.add(photoframe);
        ResourcePair texiao=new ResourcePair(R.drawable.vip_texiao,R.string.texiao);
        simpleAdapter.dataList.add(texiao);
        ResourcePair filter=new ResourcePair(R.drawable.vip_filter,R.string.filter);
        simpleAdapter.dataList.add(filter);
        ResourcePair wenzi=new ResourcePair(R.drawable.vip_wenzi,R.string.wenzi);
        simpleAdapter.dataList.add(wenzi);
        ResourcePair ptu=new ResourcePair(R.drawable.vip_ptu,R.string.p_tu);
        simpleAdapter.dataList.add(ptu);
        ResourcePair gengduo=new ResourcePair(R.drawable.vip_more,R.string.gengduo);
        simpleAdapter.dataList.add(gengduo);
        // Called once after all 11 items are added, so the grid redraws a single time.
        simpleAdapter.notifyDataSetChanged();
    
    }
    /**
     * If no installed app handles this URI, startActivity throws ActivityNotFoundException; it is
     * caught and ignored, so the tap does nothing.
     */
    private void joinQQGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DGROUP_KEY_PLACEHOLDER"));
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Has three outcomes. A guest gets launchLogin. A stored VIP or SVIP gets the account dialog.
     * Anyone else gets VipUtils.openVipPage with a MyRefreshListener wrapping this fragment.
     */
    public static void openVipPurchase(MyFragment fragment){
        LoginManager.init(fragment.activity);
        if(LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)){
            LoginManager.init(fragment.activity);
            if (!LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
                throw new RuntimeException("You can call this function only after logging in");
            }
            // Parses the stored login response JSON afresh on each call instead of using
            // LoginManager.getLoginResponse.
            LoginResponseBean vipInfo= new Gson().fromJson(LoginManager.prefs.getString("dg-35fd354g453y45uth--", ""), LoginResponseBean.class);
            LoginResponseBean.DataBean vipData=vipInfo.getData();
            if(vipData.isSvip()||vipData.isVip()){
                fragment.showAccountInfoDialog();
            }else {
                VipUtils.openVipPage(fragment.activity, new MyRefreshListener(fragment));
            }
        }else{
            fragment.launchLogin();
        }
    }

    /**
     * Fills the dialog's account and state rows from LoginManager, then shows it.
     */
    public final void showAccountInfoDialog() {
        if (accountInfoDialog == null) {
            accountInfoDialog = new DialogAccountInfo(activity, new DialogAccountInfo.AccountInfoCallback() {
            });
        }

        LoginManager.init(activity);
        int loginMethod=LoginManager.getUserInfo().getLoginType();
        // Login type 1 shows the wexin string and type 2 the qq string; any other value leaves the
        // previous text in the dialog.
        switch (loginMethod){
            case 1:
                ((TextView)accountInfoDialog.findViewById(R.id.tv_account)).setText(getResources().getString(R.string.wexin));
                break;
            case 2:
                ((TextView)accountInfoDialog.findViewById(R.id.tv_account)).setText(getResources().getString( R.string.qq ));
                break;
        }
        // Defaults to no_vip when the user is neither SVIP, VIP nor expired.
        String stateText=getResources().getString(R.string.no_vip);
        LoginManager.init(activity);
        LoginResponseBean vipInfo=LoginManager.getLoginResponse();
        LoginResponseBean.DataBean vipData=vipInfo.getData();
        // Checks SVIP first here, while updateUserInfo checks VIP first. For a VIP with month 3,
        // the text is the vip string, ":", "3" and the month string.
        if(vipData.isSvip()){
            stateText=getResources().getString(R.string.svip)+":"+getResources().getString(R.string.forever);
        }else if(vipData.isVip()){
            stateText=getResources().getString(R.string.vip)+":"+ vipData.getMonth() +getResources().getString(R.string.month);
        }else if(vipData.isExpired()){
            stateText=getResources().getString(R.string.loss_vip)+":"+ vipData.getDateExpire();
        }
        ((TextView)accountInfoDialog.findViewById(R.id.tv_vip_state)).setText(stateText);
        accountInfoDialog.show();
    }

    /**
     * Fills the header from LoginManager's stored user and login response; called only when the
     * stored boolean is true.
     */
    public final void updateUserInfo() {
        LoginManager.init(activity);
        UserInfoBean user= LoginManager.getUserInfo();
        LoginManager.init(activity);
        LoginResponseBean vipInfo= LoginManager.getLoginResponse();
        LoginResponseBean.DataBean vipData=vipInfo.getData();
        // Checks VIP before SVIP, so a response with both flags set takes this branch.
        if(vipData.isVip()){
            vipAvatarImage.setImageResource(R.drawable.vip_avatar);
            vipLevelText.setText(getResources().getString(R.string.vip)+":"+ vipData.getMonth() +getResources().getString(R.string.month));
            expireDateText.setText(vipData.getDateExpire());
            noVipLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            svipLayout.setVisibility(View.GONE);
        }else if(vipData.isSvip()){
            vipAvatarImage.setImageResource(R.drawable.svip_avatar);
            vipLevelText.setText(getResources().getString(R.string.svip)+":"+getResources().getString(R.string.forever));
            expireDateText.setText(vipData.getDateExpire());
            noVipLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            svipLayout.setVisibility(View.GONE);
        }else if(vipData.isExpired()){
            vipAvatarImage.setImageBitmap(null);
            noVipLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
            svipLayout.setVisibility(View.VISIBLE);
        }else{
            vipAvatarImage.setImageBitmap(null);
            noVipLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
            svipLayout.setVisibility(View.GONE);
        }
        nicknameText.setText(user.getNickName());
        int loginMethod=user.getLoginType();
        // Uses the same login-type mapping as the account dialog, with the login_account prefix;
        // other types leave accountText unchanged.
        switch (loginMethod){
            case 1:
                accountText.setText(getResources().getString(R.string.login_account)+getResources().getString(R.string.wexin));
                break;
            case 2:
                accountText.setText(getResources().getString(R.string.login_account)+getResources().getString(R.string.qq));
                break;
        }
        // Shown only here, so only a stored user can reach the settings screen and its logout and
        // deregister callbacks.
        settingButton.setVisibility(View.VISIBLE);
        // The avatar is loaded from the user's head image URL through GlideUtils.
        GlideUtils.load(activity,user.getHeadImgUrl(),0,avatarImage);
    }

    /**
     * Restores the guest header: settings hidden, prompt texts, no VIP avatar, only noVipLayout
     * visible and the default avatar picture.
     */
    public final void resetToGuestView() {
        settingButton.setVisibility(View.GONE);
        nicknameText.setText(getResources().getString(R.string.click_login));
        accountText.setText(getResources().getString(R.string.login_more));
        RequestManager requestManager = null;
        vipAvatarImage.setImageBitmap(null);
        noVipLayout.setVisibility(View.VISIBLE);
        vipLayout.setVisibility(View.GONE);
        svipLayout.setVisibility(View.GONE);
        // Glide.with throws for an activity that is already destroyed. The exception is swallowed,
        // and the default avatar is then simply not loaded.
        try {
            requestManager = Glide.with(activity);
        } catch (Exception e) {
        }
        if (requestManager != null) {
            requestManager.load(R.drawable.default_pic).into(avatarImage);
        }
    }

    /** Shows the stored account again (after a login or a VIP purchase). */
    @Override
    public final void refresh() {
        // Makes the same choice as onResume, so a call made outside the lifecycle produces the
        // same header.
        LoginManager.init(activity);
        if (LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
            updateUserInfo();
        } else {
            resetToGuestView();
        }
    }

    /**
     * Registers a LoginShareListener for this fragment under a fixed key before LoginActivity
     * starts, so the listener is in place when the login result comes back.
     */
    public final void launchLogin() {
        SingleInstanceRouter.Holder.INSTANCE.addListener(activity, "D-RG-0900-G", new LoginShareListener(this));
        activity.startActivity(new Intent(activity, LoginActivity.class));

    }


    /**
     * Works whether or not a user is stored. The QQ sign-out step runs only when the boolean is
     * true and the stored UserInfoBean has login type 2; exceptions from the Tencent SDK are
     * ignored.
     */
    public static void logout(MyFragment fragment) {
        LoginManager.init(fragment.activity);
        if(LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)){
            LoginManager.init(fragment.activity);
            if (!LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
                throw new RuntimeException("You can call this function only after logging in");
            }
            // A QQ login also has to be signed out of the QQ SDK
            if (new Gson().fromJson(LoginManager.prefs.getString("d4-fg04tg-fg-fg-h-h4", ""), UserInfoBean.class).getLoginType() == 2) {
                try {
                    QqLoginManager.Holder.INSTANCE.tencent.logout(fragment.activity.getApplicationContext());
                } catch (Exception e) {
                }
            }
        }
        LoginManager.init(fragment.activity);
        // commit() writes synchronously, so the next onResume, refresh or click handler reads
        // false and shows or acts as a guest.
        LoginManager.prefsEditor.putBoolean("df_tg_E_G3_H34-DF-G", false).commit();
        fragment.resetToGuestView();
    }


}
