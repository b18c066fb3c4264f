/*
 * Drives a full-screen camera screen. onCreate finds the views, builds a CameraController fed by a
 * CaptureCallback, and wires the flash menu, brightness bar, resolution and settings dialogs,
 * filter dialog and the four capture-mode tabs. The capture mode is one signed int kept by the
 * controller, positive for the back camera and negative for the front: 1 is photo, 2 video, 3
 * small GIF and 4 big GIF, as the mode tabs set it, and switching facing negates it.
 * adjustPreviewLayout sizes the preview container from the selected preview size and the active
 * overlays. onTakeClick routes the shutter to photo, video or GIF capture after VIP and permission
 * checks. The camera opens in onResume when no device is held and closes in onStop.
 */
package com.cy.module_camera;

import app.watermark.listener.CaptureMuteSwitchListener;
import app.watermark.listener.EmptyDismissListener;
import app.watermark.listener.EmptyShowListener;
import app.watermark.listener.NotificationStyleHelper;
import app.watermark.listener.ResolutionDismissClickListener;
import app.watermark.listener.SettingDismissClickListener;
import app.watermark.listener.ShutterAudioAdapter;
import app.watermark.listener.ShutterListLoader;

import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.album.loader.AlbumController;
import app.album.loader.AlbumLoadTask;
import app.util.CaptureHolder;
import app.album.ui.StringIds;
import app.camera.callback.TaggedHandler;
import click.ClickListenerBase;
import config.FilterEditConfig;
import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import app.dialog.DialogClickListener;
import app.filesync.StringRes2;
import app.permission.PermissionHelper;
import app.statusbar.StatusBarUtils;
import model.StringStore;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cy.album.FolderImageVideoActivity;
import com.cy.androidview.shadow.ImageViewShadow;
import com.cy.androidview.shapeview.TextViewShape;
import com.cy.module_camera.bean.ListSizeBean;
import com.cy.module_camera.bean.MenuBean;
import com.cy.module_camera.bean.SizeBean;
import com.cy.module_camera.dialog.DialogFilterEdit;
import com.cy.module_camera.dialog.DialogResolution;
import com.cy.module_camera.dialog.DialogSetting;
import com.cy.module_camera.dialog.DialogShutterAudioList;
import com.cy.module_camera.dialog.DialogTaked;
import com.cy.module_camera.dialog.ResolutionTabAdapter;
import com.cy.module_camera.view.PreviewFocusView;
import com.cy.router.base.BaseActivity;
import com.cy.router.sdk.request.ResponseParser;
import com.cy.router.utils.AnimatorHelper;
import com.cy.router.utils.DimensionUtils;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Camera2Activity extends BaseActivity {
    public GLSurfaceViewCamera previewView;//预览
    /**
     * Shown by onTakeClick when the filter settings contain a VIP-only item and the user is not
     * VIP; the same call schedules HideViewTask on hideTimer five seconds later.
     */
    public View vipLayout;//vip解锁
    public TextView removeVipView;//vip解锁view
    public TextView upgradeVipView;//vip解锁view
    public VerticalGridRecyclerView flashMenuList;//闪光灯list
    public ViewGroup allMenuLayout;//所有菜单
    public ViewGroup topMenuLayout;
    public ViewGroup bottomMenuLayout;
    public ViewGroup cameraMenuLayout;
    public DialogFilterEdit filterEditDialog;//编辑弹框
    public CameraController cameraController;//相机处理器
    /**
     * Position 0 is a back entry and position n stands for flash mode n-1, which is why the
     * selection is set to flashMode + 1 each time the list opens.
     */
    public SelectableAdapter<MenuBean> flashMenuAdapter;//闪光灯菜单
    /**
     * Blinks while recording: updateRecordTime flips it on whole seconds, and onRecordSaved hides
     * it again.
     */
    public View recordSplashView;//闪烁view
    public ViewGroup photoLayout;
    public ViewGroup recordLayout;
    public ViewGroup gifSmallLayout;
    public ViewGroup gifBigLayout;
    public View takeInnerView;
    public View takeView;
    public View reverseView;//翻转图标
    public TextViewShape recordCenterView;//录像时显示
    public WatermarkStickerView watermarkView;//水印view
    public DialogSetting settingDialog;//设置
    public DialogResolution resolutionDialog;//分辨率
    /**
     * Thumbnail of the latest capture or newest album image, mirrored in
     * filterEditDialog.takeImage; tapping it opens the album.
     */
    public ImageView takenImage;//拍照后显示图片
    public View takenBgView;
    public com.google.gson.Gson gson;
    public FrameLayout previewContainer;
    public StringStore launchParams;//启动参数
    public TextView toastText;//toast文字
    public View toastView;//toast
    public DialogTaked dialogTaked;
    /**
     * Newest album bitmap from onResume; it is recycled before a new one replaces it and again in
     * onDestroy.
     */
    public Bitmap lastBitmap;
    /**
     * Timer and task are replaced as a pair: onTakeClick cancels both before scheduling again, and
     * onDestroy cancels both.
     */
    public Timer hideTimer;//vip提示定时
    public HideViewTask hideTimerTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setFullScreen(this);
        // setContentView must run before every findViewById below, or those lookups return null.
        setContentView(LayoutResources.activity_camera2);
        previewContainer = findViewById(IdResources.FrameLayout);
        topMenuLayout = findViewById(IdResources.layout_top_menu);
        bottomMenuLayout = findViewById(IdResources.layout_bottom_menu);
        recordSplashView = findViewById(IdResources.view_record_splash);
        cameraMenuLayout = findViewById(IdResources.layout_menu_camera);
        photoLayout = findViewById(IdResources.layout_photo);
        recordLayout = findViewById(IdResources.layout_record);
        gifSmallLayout = findViewById(IdResources.layout_gif_small);
        gifBigLayout = findViewById(IdResources.layout_gif_big);
        vipLayout = findViewById(IdResources.layout_vip);
        removeVipView = findViewById(IdResources.tv_remove_vip);
        upgradeVipView = findViewById(IdResources.tv_shengji_vip);
        PreviewFocusView previewFocusView = findViewById(IdResources.PreviewFocusView);
        previewView = findViewById(IdResources.GLSurfaceViewCamera);
        takenImage = findViewById(IdResources.iv_taked);
        takenBgView = findViewById(IdResources.iv_taked_bg);
        reverseView = findViewById(IdResources.iv_reverse);
        // One Gson instance is shared with FilterApplier, FilterApplyTask and the FilterParamsBean
        // checks.
        gson = new com.google.gson.Gson();
        try {
            // The cast throws if the extra holds another type; the empty catch plus the null check
            // below leave an empty StringStore both then and when no extra was passed, so later
            // reads of launchParams never see null.
            launchParams = (StringStore) getIntent().getSerializableExtra("fgdf-erg0erger-gg0");
        } catch (Exception e) {
        }
        if (launchParams == null) launchParams = new StringStore();
        ImageViewShadow flashImageView = findViewById(IdResources.iv_flash_menu);
        SeekBarSimple lightSeekBar = findViewById(IdResources.SeekBarSimple_light);//亮度seekBar
        TextView recordDurationView = findViewById(IdResources.tv_record_duration);
        // The three views handed to CaptureCallback are looked up just above because the callback
        // keeps them in final fields.
        cameraController = new CameraController(this, new CaptureCallback(this, lightSeekBar, flashImageView, recordDurationView));
        previewView.setNativeRenderer(new PreviewRenderer(this));

        watermarkView = findViewById(IdResources.WatermarkStickerView);
        previewFocusView.setStickerView(watermarkView);
        allMenuLayout = findViewById(IdResources.layout_all_menu);
        previewFocusView.setCallbackOnFocusPoint(new CameraFocusCallback(this, vipLayout));

        filterEditDialog = new DialogFilterEdit(this, launchParams, watermarkView, new FilterApplier(this));
        //设置默认值
        filterEditDialog.filterParams.initDefaults(gson);
        DialogFilterEdit filterDialog = filterEditDialog;
        // Defaults are filled in first, so the helper is bound to params that already hold them.
        filterDialog.paramsHelper.bind(filterDialog.filterParams);
        previewView.setHaveBeauty(true);
        // A non-empty defaultValue in the launch params opens the filter dialog at once.
        if (!TextUtils.isEmpty(launchParams.defaultValue)) {
            filterEditDialog.show();
        }

        lightSeekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Only the back camera reacts to the bar; front-camera progress changes are
                // ignored and nothing is saved.
                if (!cameraController.isBackCamera()) return;
                // Both branches set the same brightness, progress 50 giving 0.5; only outside
                // flash mode 2 is an exposure thread restarted as well.
                if (cameraController.getFlashMode() == 2) {
                    cameraController.setBrightness(progress * 1.0f / 100);
                } else {
                    cameraController.setBrightness(progress * 1.0f / 100);
                    //结束之前的线程
                    Thread lightThread = cameraController.lightThread;
                    if (lightThread != null) {
                        // The previous exposure thread is interrupted before a fresh one starts
                        // for the newest slider value, so quick moves don't pile up running
                        // threads.
                        lightThread.interrupt();
                    }
                    cameraController.lightThread = new Thread(new ExposureTaskRunnable(cameraController));
                    cameraController.lightThread.start();
                }
                //保存亮度
                PreferenceHelper.init(cameraController.hostActivity);
                // Stored as the same 0 to 1 fraction under KEY_FRONT_LIGHT.
                PreferenceHelper.editor.putFloat("KEY_FRONT_LIGHT", progress * 1.0f / 100).commit();
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {

            }
        });
        flashMenuList = findViewById(IdResources.vgr_flash_menu);
        // flashMenuAdapter is assigned further down in onCreate; the click reads the field only
        // when tapped, by which time it is set.
        flashImageView.setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                allMenuLayout.setVisibility(View.GONE);
                flashMenuList.setVisibility(View.VISIBLE);
                // Position 0 is the back entry, so flash mode 0 selects position 1.
                flashMenuAdapter.setSelectedPosition(cameraController.getFlashMode() + 1);
                // The brightness bar appears only for a non-zero flash mode on the back camera,
                // restored from the stored fraction: 0.35 becomes progress 35.
                if (cameraController.getFlashMode() != 0) {
                    if (cameraController.isBackCamera()) {
                        lightSeekBar.setVisibility(View.VISIBLE);
                        lightSeekBar.setProgress((int) (cameraController.getBrightness() * 100));
                    }
                }
            }
        });
        // Inflated once and reused as the custom view of every flash-mode toast.
        toastView = LayoutInflater.from(this).inflate(LayoutResources.toast_camera_menu, null, false);
        toastText = toastView.findViewById(IdResources.tv);
        flashMenuAdapter = new SelectableAdapter<MenuBean>() {
            @Override
            public int getItemLayoutId(int position, MenuBean item) {
                return LayoutResources.item_menu_camera_iv_shadow;
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position, MenuBean item, boolean isSelected, @NonNull List payloads) {
                ImageViewShadow imageViewShadow = (ImageViewShadow) holder.getView(IdResources.iv);
                imageViewShadow.setImageResource(item.getSrcID());
                // The back entry at position 0 is never tinted, even when selected.
                if (isSelected && position != 0) {
                    imageViewShadow.setColorFilter(Camera2Activity.this.getResources().getColor(ColorResources.theme_selected_red));
                } else {
                    // Unselected entries, and the back entry, get filterColor -1 and are redrawn.
                    imageViewShadow.filterColor = -1;
                    imageViewShadow.invalidate();
                }
            }

            @Override
            public void onItemClick(int position, MenuBean item) {
                // Every tap, including the back entry, hides the brightness bar first.
                lightSeekBar.setVisibility(View.GONE);
                if (position == 0) {//返回
                    allMenuLayout.setVisibility(View.VISIBLE);
                    flashMenuList.setVisibility(View.GONE);
                    return;
                }
                CameraController controller = cameraController;
                int flashMode = item.getMode();
                //保存闪光灯模式
                PreferenceHelper.init(controller.hostActivity);
                PreferenceHelper.editor.putInt("KEY_MODE_FLASH", flashMode).commit();
                controller.setFlashMode(flashMode);
                controller.applyFlashSettings();
                allMenuLayout.setVisibility(View.VISIBLE);
                flashMenuList.setVisibility(View.GONE);
                flashImageView.setImageResource(item.getSrcID());
                //选中的闪光灯功能
                String name = getResources().getString(item.getStrId());
                toastText.setText(name);
                // The toast's y offset equals the menu bar's current height, placing it just below
                // that bar at the top centre.
                int allMenuLayoutHeight = allMenuLayout.getHeight();
                Toast toast = new Toast(Camera2Activity.this);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, allMenuLayoutHeight);
                toast.setView(toastView);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                // Flash mode 2 on the back camera re-applies the stored brightness and returns;
                // every other mode, and mode 2 on the front camera, passes -1 to setBrightness.
                if (item.getMode() == 2) {
                    if (cameraController.isBackCamera()) {
                        cameraController.setBrightness(cameraController.getBrightness());
                        return;
                    }
                }
                cameraController.setBrightness(-1);
            }
        };
        // Four columns, set together with the decoration before the adapter is attached.
        flashMenuList.spanCount = 4;
        flashMenuList.addItemDecoration(new GridItemDecoration(0.0F));
        flashMenuList.setAdapter(flashMenuAdapter);
        //相机分辨率
        CameraController resolutionController = cameraController;
        ResolutionCallback resolutionCallback = new ResolutionCallback(this);
        DialogResolution resolution = new DialogResolution(this);
        resolution.cameraModel = resolutionController;
        resolution.activityHolder = resolutionCallback;
        // The content layout is set before any findViewById on the dialog, since the lookups below
        // search that layout.
        resolution.setCanceledOnTouchOutside(false);
        resolution.setContentLayout(LayoutResources.dialog_resolution);
        resolution.setWindowGravity(Gravity.CENTER);
        resolution.setWindowLayout(new ViewGroup.LayoutParams(-1, -1));
        resolution.setWindowAnimation(4);
        Window window = resolution.getWindow();
        window.getDecorView().setSystemUiVisibility(1792);
        window.addFlags(Integer.MIN_VALUE);
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 28 and above the window attributes are read, changed and written back, because
        // edits to the returned params only take effect through setAttributes.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            NotificationStyleHelper.enableCutoutMode(attributes);
            window.setAttributes(attributes);
        }
        //全屏沉浸
        View decorView = window.getDecorView();
        // OR-ing onto the current visibility keeps the bits set a few lines above instead of
        // replacing them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x1404);
        resolution.setOnShowListener(new EmptyShowListener());
        resolution.setOnDismissListener(new EmptyDismissListener());
        resolution.findViewById(IdResources.iv_back).setOnClickListener(new ResolutionDismissClickListener(resolution));
        ViewPager viewPager = (ViewPager) resolution.findViewById(IdResources.ViewPager);
        TabLayoutScroll tabLayout = (TabLayoutScroll) resolution.findViewById(IdResources.TabLayoutScroll);
        // Six adapters are created, each an inner instance of this dialog given a signed mode
        // value.
        resolution.firstSizeAdapter = resolution.new ResolutionAdapter(-1);
        resolution.secondSizeAdapter = resolution.new ResolutionAdapter(1);
        resolution.thirdSizeAdapter = resolution.new ResolutionAdapter(-2);
        resolution.fourthSizeAdapter = resolution.new ResolutionAdapter(2);
        resolution.fifthSizeAdapter = resolution.new ResolutionAdapter(4);
        resolution.sixthSizeAdapter = resolution.new ResolutionAdapter(-4);
        ResolutionTabAdapter tabAdapter = new ResolutionTabAdapter(resolution, viewPager);
        // The same six-item tab list goes to both the pager adapter and the mediator, so tabs and
        // pages stay in step.
        TabAdapter tabBinder = new TabMediator<>(tabLayout, viewPager).bind(tabAdapter);
        ArrayList tabItems = new ArrayList<>();
        // Tab ids 0 to 5 pair back and front, in order, for photo, video and big GIF.
        tabItems.add(new FilterEditConfig.FilterTabItem(0, StringResources.take_photo_back, false));
        tabItems.add(new FilterEditConfig.FilterTabItem(1, StringResources.take_photo_front, false));
        tabItems.add(new FilterEditConfig.FilterTabItem(2, StringResources.video_record_back, false));
        tabItems.add(new FilterEditConfig.FilterTabItem(3, StringResources.video_record_front, false));
        tabItems.add(new FilterEditConfig.FilterTabItem(4, StringResources.gif_big_back, false));
        tabItems.add(new FilterEditConfig.FilterTabItem(5, StringResources.gif_big_front, false));
        tabAdapter.setData(tabItems);
        tabBinder.setTabs(tabItems);
        resolutionDialog = resolution;
        //设置
        CameraController settingController = cameraController;
        DialogSetting setting = new DialogSetting(this);
        setting.setCanceledOnTouchOutside(false);
        setting.setContentLayout(LayoutResources.dialog_setting_camera);
        setting.setWindowGravity(Gravity.CENTER);
        setting.setWindowLayout(new ViewGroup.LayoutParams(-1, -1));
        setting.setWindowAnimation(4);
        Window settingWindow = setting.getWindow();
        settingWindow.getDecorView().setSystemUiVisibility(1792);
        settingWindow.addFlags(Integer.MIN_VALUE);
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = settingWindow.getAttributes();
            NotificationStyleHelper.enableCutoutMode(attributes);
            settingWindow.setAttributes(attributes);
        }
        View settingDecorView = settingWindow.getDecorView();
        settingDecorView.setSystemUiVisibility(settingDecorView.getSystemUiVisibility() | 0x1404);
        setting.findViewById(IdResources.iv_back).setOnClickListener(new SettingDismissClickListener(setting));
        TextView shutterView = (TextView) setting.findViewById(IdResources.tv_shutter);
        // One handler, tagged 6 and holding the shutter label, is shared by the audio adapter and
        // the list loader.
        TaggedHandler shutterCallback = new TaggedHandler(6, shutterView);
        DialogShutterAudioList shutterDialog = new DialogShutterAudioList(this);
        shutterDialog.setContentLayout(LayoutResources.dialog_shutter_audio_list);
        shutterDialog.setWindowGravity(Gravity.CENTER);
        // A dim amount of 0 leaves the settings dialog behind the shutter list undarkened.
        shutterDialog.setDimAmount(0.0F);
        shutterDialog.setWindowLayout(new ViewGroup.LayoutParams(-1, -2));
        shutterDialog.setWindowAnimation(4);
        VerticalRecyclerView audioList = (VerticalRecyclerView) shutterDialog.findViewById(IdResources.VerticalRecyclerView);
        ShutterAudioAdapter audioAdapter = new ShutterAudioAdapter(shutterDialog, this, settingController, shutterCallback);
        audioList.setAdapter(audioAdapter);
        ShimmerLayoutSimple shimmerLayout = (ShimmerLayoutSimple) shutterDialog.findViewById(IdResources.ShimmerLayoutSimple);
        // Loading starts here in onCreate, before the settings dialog is first opened; the loader
        // gets the same adapter, controller and handler as the list.
        shimmerLayout.startLoading(new ShutterListLoader(shutterDialog, shimmerLayout, audioAdapter, settingController, shutterCallback));
        setting.shutterAudioList = shutterDialog;
        SimpleSwitchButton muteSwitch = (SimpleSwitchButton) setting.findViewById(IdResources.sb_photo_mute);
        // The listener is attached first, then the switch takes the saved KEY_CAPTURE_MUTE value,
        // false when nothing was saved.
        muteSwitch.setOnCheckedChangeListener(new CaptureMuteSwitchListener(settingController));
        PreferenceHelper.init(settingController.hostActivity);
        muteSwitch.setChecked(PreferenceHelper.preferences.getBoolean("KEY_CAPTURE_MUTE", false));
        setting.findViewById(IdResources.layout_shutter).setOnClickListener(new DialogClickListener(setting, setting, 1));
        settingDialog = setting;
        findViewById(IdResources.iv_setting).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                settingDialog.show();
            }
        });
        findViewById(IdResources.iv_resolution).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {//分辨率
                resolutionDialog.show();
            }
        });
        findViewById(IdResources.iv_yuanxiangji).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View view) {
                filterEditDialog.switchButton.setChecked(false);
            }
        });
        findViewById(IdResources.iv_filter).setOnClickListener(new ClickListenerBase(this) {//编辑 滤镜
            @Override
            public void onViewClick(View view) {
                filterEditDialog.show();
            }
        });
        // Tapping the thumbnail opens the all-pictures album.
        takenImage.setOnClickListener(v -> openAlbum(this, v));

        takeInnerView = findViewById(IdResources.view_take_inner);
        takeView = findViewById(IdResources.view_take);
        // takeInnerView is looked up before the shutter listener is attached because onTakeClick
        // animates it.
        takeView.setOnClickListener(v -> onTakeClick(this));
        reverseView.setOnClickListener(v -> onSwitchCameraClick(this, v));
        //拍照模式
        View photoRedDot = findViewById(IdResources.tv_red_dot_photo);
        //录像模式
        View redordRedDot = findViewById(IdResources.tv_red_dot_record);
        //GIF小模式
        View gifSmallRedDot = findViewById(IdResources.tv_red_dot_gif_small);
        //GIF大模式
        View gifBigRedDot = findViewById(IdResources.tv_red_dot_gif_big);
        recordCenterView = findViewById(IdResources.view_record_center);
        // Each mode tab shows only its own red dot and picks the signed mode for the current
        // facing: tapping video on the front camera gives -2.
        photoLayout.setOnClickListener(v -> {
            photoRedDot.setVisibility(View.VISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            recordCenterView.setVisibility(View.GONE);
            //切换到拍照模式
            int mode = 1;
            if (!cameraController.isBackCamera()) {
                mode = -1;
            }
            //先判断模式是否改变
            int oldMode = cameraController.getMode();
            // Tapping the mode already active returns here, so the preview is rebound only when
            // the mode really changes.
            if (mode == oldMode) return;
            cameraController.setMode(mode);
            cameraController.rebindPreview(previewView);
        });
        recordLayout.setOnClickListener(v -> {
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.VISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            // The centre view is shown for video and both GIF modes and hidden only for photo.
            recordCenterView.setVisibility(View.VISIBLE);
            int mode = 2;
            if (!cameraController.isBackCamera()) {
                mode = -2;
            }
            //先判断模式是否改变
            int oldMode = cameraController.getMode();
            if (mode == oldMode) return;
            cameraController.setMode(mode);
            cameraController.rebindPreview(previewView);
        });
        // Same pattern as photo and video, with mode 3 on the back camera and -3 on the front.
        gifSmallLayout.setOnClickListener(v -> {
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.VISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            recordCenterView.setVisibility(View.VISIBLE);
            //切换到GIF小模式
            int mode = 3;
            if (!cameraController.isBackCamera()) {
                mode = -3;
            }
            //先判断模式是否改变
            int oldMode = cameraController.getMode();
            if (mode == oldMode) return;
            cameraController.setMode(mode);
            cameraController.rebindPreview(previewView);
        });
        //GIF大模式
        gifBigLayout.setOnClickListener(v -> {
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.VISIBLE);
            recordCenterView.setVisibility(View.VISIBLE);
            //切换到GIF大模式
            int mode = 4;
            if (!cameraController.isBackCamera()) {
                mode = -4;
            }
            //先判断模式是否改变
            int oldMode = cameraController.getMode();
            if (mode == oldMode) return;
            cameraController.setMode(mode);
            cameraController.rebindPreview(previewView);
        });
        //初始状态
        if (CameraController.isRecordMode(cameraController.getMode())) {//录像
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.VISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            recordCenterView.setVisibility(View.VISIBLE);
        } else if (CameraController.isGifSmallMode(cameraController.getMode())) {//GIF小模式
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.VISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            recordCenterView.setVisibility(View.VISIBLE);
        } else if (CameraController.isGifBigMode(cameraController.getMode())) {//GIF大模式
            photoRedDot.setVisibility(View.INVISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.VISIBLE);
            recordCenterView.setVisibility(View.VISIBLE);
        } else {
            // Any mode not matched above, photo included, gets the photo red dot and no centre
            // view.
            photoRedDot.setVisibility(View.VISIBLE);
            redordRedDot.setVisibility(View.INVISIBLE);
            gifSmallRedDot.setVisibility(View.INVISIBLE);
            gifBigRedDot.setVisibility(View.INVISIBLE);
            recordCenterView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a FilterApplyTask on the GL thread with the current params and the shared sticker,
     * frame and filter beans; the flag passed is true whenever isRecordMode rejects the current
     * mode.
     */
    public final void applyRenderParams() {
        GLSurfaceViewCamera glView = previewView;
        boolean notRecordMode = !CameraController.isRecordMode(cameraController.getMode());
        glView.runOnGlThread(new FilterApplyTask(
                glView,
                gson,
                filterEditDialog.filterParams,
                FilterEditConfig.emoBean,
                notRecordMode,
                FilterEditConfig.pFrameBean,
                FilterEditConfig.filterBean));
    }

    //调整摄像头预览大小
    public static void adjustPreviewLayout(Camera2Activity me) {
        //预览输出大小
        CameraController controller = me.cameraController;
        // Picks the selected preview size for the current mode; with no list bean, or no size at
        // the selected index, the method returns without touching the layout or render params.
        ListSizeBean listSizeBean = controller.getListSizeBean(controller.getMode());
        SizeBean previewSize;
        if (listSizeBean == null) {
            previewSize = null;
        } else {
            previewSize = listSizeBean.getListSize().get(listSizeBean.getPositionSelect());
        }
        if (previewSize == null) {
            return;
        }
        // Render params are pushed only once a size is known, before the overlay checks below
        // change the size.
        me.applyRenderParams();
        //预览输出大小宽度
        int previewWidth = previewSize.getSizePreview().getWidth();
        //预览输出大小高度
        int previewHeight = previewSize.getSizePreview().getHeight();
        //获取屏幕的分辨率
        int screenWidth = DimensionUtils.getDisplayMetrics(me).widthPixels;
        int screenHeight = DimensionUtils.getDisplayMetrics(me).heightPixels;
        // Later overlay blocks overwrite earlier ones, so a frame wins over a sticker and a
        // sticker over an effect; an effect alone takes the mode's getSizeBean1080 size.
        if (me.previewView.haveTexiao) {
            previewSize = me.cameraController.getListSizeBean(me.cameraController.getMode()).getSizeBean1080();
            previewWidth = previewSize.getSizePreview().getWidth();
            previewHeight = previewSize.getSizePreview().getHeight();
        }
        if (me.previewView.haveEmo) {
            DialogFilterEdit filterDialog = me.filterEditDialog;
            EmoListBean.DataBean editBean = FilterEditConfig.emoBean;
            // A sticker with text copies that text into the text dialog's edit field.
            if (!TextUtils.isEmpty(editBean.getText())) {
                DialogText textDialog = filterDialog.textDialog;
                textDialog.editText.setText(editBean.getText());
            }
            // Video uses the getSizeBean1080 size; other modes take the screen width and scale the
            // height by the sticker's aspect, e.g. width 1080 with a 600 by 800 sticker gives
            // 1440.
            if (CameraController.isRecordMode(me.cameraController.getMode())) {
                previewSize = me.cameraController.getListSizeBean(me.cameraController.getMode()).getSizeBean1080();
                previewWidth = previewSize.getSizePreview().getWidth();
                previewHeight = previewSize.getSizePreview().getHeight();
            } else {
                previewWidth = DimensionUtils.getDisplayMetrics(me).widthPixels;
                previewHeight = (int) (previewWidth * 1f * FilterEditConfig.emoBean.getHeight() / FilterEditConfig.emoBean.getWidth());
            }
        }
        // Same sizing as the sticker case, but with the frame bean's aspect.
        if (me.previewView.havePFrame) {
            if (CameraController.isRecordMode(me.cameraController.getMode())) {
                previewSize = me.cameraController.getListSizeBean(me.cameraController.getMode()).getSizeBean1080();
                previewWidth = previewSize.getSizePreview().getWidth();
                previewHeight = previewSize.getSizePreview().getHeight();
            } else {
                previewWidth = DimensionUtils.getDisplayMetrics(me).widthPixels;
                previewHeight = (int) (previewWidth * 1f * FilterEditConfig.pFrameBean.getHeight() / FilterEditConfig.pFrameBean.getWidth());
            }
        }

        // A small GIF without sticker or frame gets a square whose side is the screen width, e.g.
        // 1080 by 1080.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) me.previewContainer.getLayoutParams();
        //GIF小模式 宽高1:1
        if (CameraController.isGifSmallMode(me.cameraController.getMode()) && !me.previewView.haveEmo && !me.previewView.havePFrame) {
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth;
        } else {
            // Otherwise the preview is fitted to the screen: if it is taller relative to its width
            // than the screen, height is capped, so 1080 by 2400 on a 1080 by 2340 screen becomes
            // 1053 by 2340; else width fills, so 1080 by 1920 stays 1080 by 1920.
            if ((previewHeight * 1f / previewWidth) > (screenHeight * 1f / screenWidth)) {
                layoutParams.height = screenHeight;
                layoutParams.width = (int) (previewWidth * screenHeight * 1f / previewHeight);
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (previewHeight * screenWidth * 1f / previewWidth);
            }
        }
        //修正位置
        if (me.filterEditDialog.isShowing()) {
            // With the filter dialog open, a preview that fits between the top menu and the dialog
            // sits under the top menu; a taller one is anchored to the bottom, just above the
            // dialog.
            int screenRealHeight = screenHeight - me.topMenuLayout.getHeight();
            int dialogHeight = me.filterEditDialog.dialogHeight;
            if (layoutParams.height < screenRealHeight - dialogHeight) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.topMargin = me.topMenuLayout.getHeight();
                layoutParams.bottomMargin = 0;
            } else {//预览位置居底
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = dialogHeight;
            }
        } else {
            // With no dialog, a preview taller than the gap between the two menus starts at the
            // very top under the menus; a shorter one starts below the top menu.
            if (layoutParams.height > (screenHeight - me.topMenuLayout.getHeight() - me.bottomMenuLayout.getHeight())) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.topMargin = me.topMenuLayout.getHeight();
                layoutParams.bottomMargin = 0;
            }
        }
        me.previewContainer.setLayoutParams(layoutParams);
        me.previewContainer.requestLayout();
    }

    //拍照
    public static void onTakeClick(Camera2Activity me) {
        // VIP gate: with a VIP-only item in the params and no VIP account, nothing is captured;
        // the prompt shows with both buttons wired and the method returns.
        if (FilterParamsBean.containsOpenVip(me.gson, me.filterEditDialog.filterParams) && !VipUtils.isVipUser(me)) {
            me.vipLayout.setVisibility(View.VISIBLE);
            me.removeVipView.setOnClickListener(new ClickHandler(me, me, 0));
            me.upgradeVipView.setOnClickListener(new ClickHandler(me, me, 1));
            //5秒后执行定时任务
            if (me.hideTimerTask != null) {
                me.hideTimerTask.cancel();
            }
            me.hideTimerTask = null;
            if (me.hideTimer != null) {
                me.hideTimer.cancel();
            }
            me.hideTimer = null;
            // java.util.Timer runs the task on its own background thread, not the main thread.
            me.hideTimer = new Timer();
            me.hideTimerTask = new HideViewTask(me);
            me.hideTimer.schedule(me.hideTimerTask, 5000);
            return;
        }
        int outputMode = me.cameraController.getMode();
        // Every mode except 1 and -1 takes the video or GIF path and returns at its end; the
        // filter dialog is closed first.
        if (outputMode != -1 && outputMode != 1) {//录像 GIF
            me.filterEditDialog.dismiss();
            // A tap while recording stops it: plain video, or an effect mode without sticker or
            // frame, interrupts the state holder's worker thread and drops the holder; otherwise
            // the GIF thread is interrupted.
            if (me.cameraController.recording) {
                if (!CameraController.isEffectMode(me.cameraController.getMode()) || !me.previewView.haveEmo && !me.previewView.havePFrame) {
                    CameraController controller = me.cameraController;
                    StateHolder recorder = controller.stateHolder;
                    if (recorder != null) {
                        RecordState worker = recorder.state;
                        if (worker != null) {
                            Thread workerThread = worker.thread;
                            if (workerThread != null) {
                                workerThread.interrupt();
                            }
                            recorder.state = null;
                        }
                    }
                    controller.stateHolder = null;
                    return;
                }
                Thread thread = me.cameraController.gifThread;
                if (thread != null) {
                    thread.interrupt();
                    return;
                }
            } else if (CameraController.isEffectMode(me.cameraController.getMode()) && (me.previewView.haveEmo || me.previewView.havePFrame)) {
                CameraController controller = me.cameraController;
                WatermarkStickerView watermarkView = me.watermarkView;
                boolean showTime = FilterEditConfig.ToggleFlags.showTime;
                // Nothing starts unless the controller is ready and not recording; the recording
                // task is handed to requestWithTip with the permission tip.
                if (!controller.recording && controller.ready) {
                    AppCompatActivity host = controller.hostActivity;
                    String tip = host.getResources().getString(StringRes2.camera_record_audio_storage_permission_ask);
                    String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    Camera2Activity hostActivity = controller.hostActivity;
                    PermissionHelper.requestWithTip(host, tip, permissions, new GifRecordTask(controller, hostActivity, watermarkView, showTime));
                    return;
                }
            } else {//录像录音权限判断
                CameraController controller = me.cameraController;
                WatermarkStickerView watermarkView = me.watermarkView;
                boolean showTime = FilterEditConfig.ToggleFlags.showTime;
                boolean effectMode = CameraController.isEffectMode(controller.getMode());
                if (!controller.recording && controller.ready) {
                    AppCompatActivity host = controller.hostActivity;
                    String tip = host.getResources().getString(StringRes2.camera_record_audio_storage_permission_ask);
                    String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE"};
                    Camera2Activity hostActivity = controller.hostActivity;
                    // Every other case records video, which also asks for RECORD_AUDIO; whether
                    // the mode is an effect mode is passed on to the task.
                    PermissionHelper.requestWithTip(host, tip, permissions, new VideoRecordTask(controller, hostActivity, watermarkView, showTime, effectMode));
                }
            }
            return;
        }
        //拍照
        AnimatorHelper.Holder.INSTANCE.scale(me.takeInnerView, 200, 0, 0.8f, 1.0f);
        boolean noModifyFilter = true;//滤镜参数是否都未修改
        // Photo path: the inner shutter has just pulsed to 0.8 and back. noModifyFilter stays true
        // when no param is open, including an empty map, and the first open one ends the scan.
        for (Integer key : me.filterEditDialog.filterParams.getMapParamsBean().keySet()) {
            if (me.filterEditDialog.filterParams.getParam(key).isOpen()) {
                noModifyFilter = false;
                break;
            }
        }
        CameraController controller = me.cameraController;
        GLSurfaceViewCamera glView = me.previewView;
        WatermarkStickerView watermarkView = me.watermarkView;
        boolean showTime = FilterEditConfig.ToggleFlags.showTime;
        Camera2Activity host = controller.hostActivity;
        // The photo itself is taken through CapturePermissionCallback after the default permission
        // request.
        PermissionHelper.requestDefault(host, new CapturePermissionCallback(controller, host, noModifyFilter, glView, watermarkView, showTime));
    }

    //切换摄像头
    public static void onSwitchCameraClick(Camera2Activity me, View view) {
        CameraController controller = me.cameraController;
        GLSurfaceViewCamera glView = me.previewView;
        // Facing flips between 1 and 0, any other value becoming 1, and the mode is negated so the
        // capture type carries over, e.g. video 2 on the back becomes -2.
        controller.cameraFacing = controller.cameraFacing == 1 ? 0 : 1;
        controller.setMode(-controller.getMode());
        controller.rebindPreview(glView);
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, "rotationX", 0f, 0);
        // Both start values are given, so every tap spins the icon from 0 to 180 degrees over 300
        // ms instead of continuing from the last spin.
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(view, "rotationY", 0f, 180);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(rotationX, rotationY);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    public static void openAlbum(Camera2Activity me, View v) {
        // The thumbnail pulses to 1.2 and back before the all-pictures folder is opened.
        AnimatorHelper.Holder.INSTANCE.scale(v, 300, 1, 1f, 1.2f, 1f);
        Intent intent = new Intent(me, FolderImageVideoActivity.class);
        intent.putExtra("INTENT_KEY_FOLEDER_NAME", me.getResources().getString(StringIds.all_pic_folder_name));
        intent.putExtra("INTENT_KEY_FOLEDER_PATH", "PATH_ALL_PICTURE");
        me.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The album bitmap is recycled and the VIP timer and task cancelled, so nothing is left
        // scheduled once the screen is gone.
        if (lastBitmap != null) lastBitmap.recycle();
        lastBitmap = null;
        if (hideTimerTask != null) {
            hideTimerTask.cancel();
        }
        hideTimerTask = null;
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The camera is reopened only when no device is held, pairing with closeCamera in onStop.
        if (cameraController.cameraDevice == null) cameraController.openCamera();
        // 有存储权限时加载相册图片
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            // Reached only with storage access, that is all-files access on Android 11 and above
            // or a granted write-storage permission (0 is the granted value).
            AlbumController albumController = AlbumController.Holder.INSTANCE;
            ResponseParser callback = new ResponseParser() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // The previous bitmap is recycled before the new one replaces it, and both
                    // thumbnails then show the new image.
                    if (lastBitmap != null) lastBitmap.recycle();
                    lastBitmap = null;
                    lastBitmap = bitmap;
                    takenImage.setImageBitmap(bitmap);
                    filterEditDialog.takeImage.setImageBitmap(lastBitmap);
                }
            };
            CaptureHolder request = new CaptureHolder(this, callback, albumController);
            Handler mainHandler = ThreadUtils.mainHandler;
            new AlbumLoadTask(albumController, this, request).execute();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The camera is closed every time the screen leaves the foreground, and a result dialog
        // stored in dialogTaked is dismissed.
        cameraController.closeCamera();
        if (dialogTaked != null) dialogTaked.dismiss();
    }

    /** Binds the camera to the preview once its SurfaceTexture exists. */
    public static class PreviewRenderer implements GLSurfaceViewCamera.NativeRenderer {
        public final Camera2Activity activity;

        public PreviewRenderer(Camera2Activity activity) {
            this.activity = activity;
        }
    }

    /** Lets the resolution dialog reach the camera screen. */
    public static class ResolutionCallback {
        public final Camera2Activity outer;

        public ResolutionCallback(Camera2Activity outer) {
            this.outer = outer;
        }
    }
}
