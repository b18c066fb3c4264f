package app.beauty;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.beauty.FilterPanelController.EmoTabAdapter;
import com.cy.router.utils.GlideUtils;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;
import com.eltetia.library_picture_editor.bean.EmoTabBean;

import app.filesync.ColorRes;
import app.album.selector.HttpUtils;

/**
 * ViewPager 分页适配器，负责表情 Tab 列表的创建、绑定和点击回调。
 *
 * <p>继承 {@link TabPagerAdapter}，实现以下模板方法：
 * <ul>
 *   <li>{@link #bindTab} — 绑定 Tab 入口，加载缩略图并控制选中样式</li>
 *   <li>{@link #bindPage} — 绑定分页内容，合并本地保存的参数，初始化双 SeekBar</li>
 *   <li>{@link #onPageClick} — 点击 Tab 项，加载原图</li>
 *   <li>{@link #onPageRemoved} — 分页被移除，清理对应参数缓存</li>
 * </ul>
 *
 * <p>关联类：
 * <ul>
 *   <li>{@link EmoThumbnailLoader} — 原图加载回调</li>
 *   <li>{@link EmojiRefreshListener} — Shimmer 加载更多回调</li>
 *   <li>{@link EmojiSeekListener} — SeekBar 进度变更监听</li>
 *   <li>{@link EmojiItemClick} — 分页内重置按钮点击事件</li>
 * </ul>
 */
public final class EmojiTabAdapter extends TabPagerAdapter {

  // 外层 EmoParentAdapter
  public final EmoTabAdapter tabHolder;

  public final int position;

  // 当前 Tab 的数据模型
  public final EmoTabBean.DataBean tabBean;

  // 各内容页的表情参数缓存（key=pageIndex）
  public final SparseArray<EmoParamsBean> paramsCache = new SparseArray<>();

  /**
   * 构造适配器。
   *
   * @param tabHolder 外层 EmoParentAdapter 实例
   * @param host      绑定的 ViewPager
   */
  public EmojiTabAdapter(EmoTabAdapter tabHolder, ViewPager host, EmoTabAdapter parent,
                         int rv_script_menu_item, int position, EmoTabBean.DataBean tabBean) {
    super(host, parent, rv_script_menu_item);
    this.tabHolder = tabHolder;
    this.position = position;
    this.tabBean = tabBean;
  }

  /**
   * 返回当前表情项的 Tab 入口布局 ID（始终返回 item_tab_menu_emo）。
   *
   * @param t 表情列表数据项
   * @return 布局资源 ID
   */
  @Override
  public final int getTabLayoutId(Object t) {
    // t is ignored, so every emoji item uses the same tab layout.
    return LayoutIds.item_tab_menu_emo;
  }

  /**
   * 绑定 Tab 入口：加载缩略图，控制选中/未选中文字样式，截取名称中「-」后的部分。
   *
   * @param tabItemHolder Tab 项 Holder（管理 iv/tv/iv_vip/view_bg 子视图）
   * @param index         当前 ViewPager 项索引
   * @param t             表情列表数据项
   * @param isSelected    是否处于选中状态
   */
  @Override
  public final void bindTab(TabViewHolder tabItemHolder, int index, Object t, boolean isSelected) {
    // The casts assume the items come from EmojiListCallback, which passes EmoListBean data to
    // setData.
    TabViewHolder tabItemViewHolder = tabItemHolder;
    EmoListBean.DataBean dataBean = (EmoListBean.DataBean) t;

    GlideUtils.display(tabHolder.controller.activity, dataBean.getPic().getUrl(), DrawableIds.pic_alpha,
            tabItemViewHolder.<ImageView>getView(ViewIds.iv));

    TextView tvTitle = tabItemViewHolder.getView(ViewIds.tv);
    // 选中样式：白色 + 显示背景块；未选中：灰色 + 隐藏背景块
    if (isSelected) {
      HttpUtils.applyTextStyle(tabHolder.controller.activity.getResources(), ColorIds.white_d9d9d9, tvTitle,
              Typeface.BOLD);
      tabItemViewHolder.show(ViewIds.view_bg);
    } else {
      HttpUtils.applyTextStyle(tabHolder.controller.activity.getResources(), ColorRes.gray_959595,
              tvTitle, Typeface.NORMAL);
      tabItemViewHolder.hide(ViewIds.view_bg);
    }

    // 名称含「-」时取第二段显示
    String[] nameArr = dataBean.getName().split("-");
    // "A-B" shows "B", "A-B-C" also shows "B", and a name without "-" (or "A-", which splits to
    // one part) shows in full.
    tvTitle.setText(nameArr.length > 1 ? nameArr[1] : dataBean.getName());

    // VIP 显示徽章，非 VIP 隐藏
    if (dataBean.isVip()) {
      tabItemViewHolder.show(ViewIds.iv_vip);
    } else {
      tabItemViewHolder.hide(ViewIds.iv_vip);
    }
  }

  /**
   * 返回内容分页布局 ID（item_vp_emo_menu）。
   *
   * @param pagePosition 分页位置（未使用）
   * @param t            表情数据
   * @return 布局 ID
   */
  @Override
  public final int getPageLayoutId(int pagePosition, Object t) {
    return LayoutIds.item_vp_emo_menu;
  }

  @Override
  public final void bindPage(PageHolder itemViewHolder, int position, Object t) {
    bindEmoPage(itemViewHolder, position, (EmoListBean.DataBean) t);
  }

  /**
   * 绑定分页内容：若该表情是本地保存的当前选中项则恢复其参数，初始化亮度/对比度
   * 双 SeekBar，为重置按钮绑定 {@link EmojiItemClick}。
   *
   * @param itemViewHolder 分页内容 Holder
   * @param position       分页位置
   * @param dataBean       表情数据
   */
  public final void bindEmoPage(PageHolder itemViewHolder, int position, EmoListBean.DataBean dataBean) {
    // Saved values apply only to the item whose name matches the stored note. Other items start
    // from fresh defaults on every bind. The result is stored in paramsCache under this page
    // position and replaces any earlier entry.
    EmoParamsBean emoParamsBean = null;

    // 若本地配置中保存的名称与该表情名称一致，恢复其参数
    if (dataBean.getName().equals(tabHolder.controller.config.getNote(tabHolder.key))) {
      // This reads slot (0, 3), the same slot that EmojiSeekListener writes with putParam.
      emoParamsBean = tabHolder.controller.params.resolveBean(tabHolder.controller.gson,
              0, 3, EmoParamsBean.class);
    }
    // 无保存参数时使用默认 EmoParamsBean（以图片 URL 初始化）
    if (emoParamsBean == null) {
      emoParamsBean = new EmoParamsBean(dataBean.getPic().getUrl());
    }

    // 将参数存入缓存，供 EmojiSeekListener 读写
    paramsCache.put(position, emoParamsBean);

    // 亮度（index=0）与对比度（index=1）两个 SeekBar 及数值标签
    SeekBarSimple[] seekBarSimples = {
            itemViewHolder.getView(ViewIds.SeekBarSimple_bright),
            itemViewHolder.getView(ViewIds.SeekBarSimple_contrast)
    };
    TextView[] tvProgresses = {
            itemViewHolder.getView(ViewIds.tv_progress_bright),
            itemViewHolder.getView(ViewIds.tv_progress_contrast)
    };

    // 绑定重置按钮
    itemViewHolder.setOnClickListener(ViewIds.iv_reset,
            new EmoItemClick(this, this, dataBean, itemViewHolder, position));

    // i is both the array index and the listener mode, so index 0 must stay brightness and index 1
    // must stay contrast in both arrays.
    float value = 0;
    for (int i = 0; i < 2; i++) {
      switch (i) {
        case 0:
          value = emoParamsBean.bright;
          break;
        case 1:
          value = emoParamsBean.contrast;
          break;
      }
      // EmoParamsBean 字段为 0.0~1.0 浮点，需乘以 100 转换为 SeekBar 进度整数
      int progress = (int) (value * 100);
      // The cast truncates, so a stored 0.375 becomes progress 37 and label "37".
      seekBarSimples[i].setProgress(progress);
      tvProgresses[i].setText(String.valueOf(progress));
      // The listener is attached after setProgress, so the restored value is not written back
      // through this new listener.
      seekBarSimples[i].setOnSeekBarChangeListener(
              new EmojiSeekListener(this, i, emoParamsBean, tvProgresses, position, dataBean));
    }
  }

  /**
   * Tab 被点击时调用，加载表情原图，结果交给 {@link EmoThumbnailLoader}。
   *
   * @param pagePosition 点击的分页位置
   * @param t            表情数据（需要其 pic.url 加载原图）
   */
  @Override
  public final void onPageSelected(int pagePosition, @NonNull Object t) {
    EmoListBean.DataBean emoBean = (EmoListBean.DataBean) t;
    // -1,-1 表示不指定尺寸
    GlideUtils.loadBitmap(tabHolder.controller.activity,
            emoBean.getPic().getUrl(),
            -1,
            -1,
            new EmoBitmapCallback(this, emoBean, pagePosition));
  }

  /**
   * 分页被移除时调用，清理对应位置的参数缓存。
   *
   * @param position 被移除的分页位置
   * @param t        表情数据
   */
  @Override
  public final void onPageRemoved(int position, @NonNull Object t) {
    // This only drops the cache entry for this position; the saved param slot in the controller is
    // left as it is.
    paramsCache.remove(position);
  }
}
