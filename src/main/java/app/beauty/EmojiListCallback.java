/*
 * Handles one page of the emoji list request for a category. On error it puts the loading view
 * into its failure state. On success it appends the page to both the page adapter and the tab
 * strip, restores the previously chosen emoji by name, and at once requests the next page with the
 * same keyword. The chain of requests stops at the first empty page, and the loading view's page
 * counter advances once per successful response.
 */
package app.beauty;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;
import app.beauty.FilterPanelController.EmoTabAdapter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.bean.EmoListBean;

/**
 * 表情列表接口响应回调。
 *
 * <p>请求处理流程：
 * <ol>
 *   <li>{@link #onError2(int, String)} — 显示加载失败状态</li>
 *   <li>{@link #onSuccess(ResponseBean)} — 隐藏 Shimmer →
 *       按本地保存的名称查找上次选中项 →
 *       {@link EmojiTabAdapter#setData} 填充 Tab 列表 →
 *       {@link TabAdapter#setItems} 填充数据 →
 *       设置 ViewPager 选中项（{@code pager.setCurrentItem(index, false)}）→
 *       Shimmer 页码加一 →
 *       若数据非空继续拉取</li>
 * </ol>
 *
 * <p>成功后调用 {@link EmoParentAdapter#loadEmoList} 继续拉取，
 * 直至服务器返回空数据列表。
 */
public final class EmojiListCallback extends ResultCallback {

  public final EmoTabAdapter host;

  public final ShimmerLayoutSimple loadingView;

  public final EmojiTabAdapter adapter;

  public final TabAdapter tabTag;

  public final ViewPager pager;

  public final String keyword;

  public EmojiListCallback(EmoTabAdapter host, PictureEditMainActivity activity,
                           ShimmerLayoutSimple loadingView, EmojiTabAdapter adapter,
                           TabAdapter tabTag, ViewPager pager, String keyword) {
    // EmoListBean.class matches the cast applied to the response in onSuccess.
    super(activity, EmoListBean.class);
    this.host = host;
    this.loadingView = loadingView;
    this.adapter = adapter;
    this.tabTag = tabTag;
    this.pager = pager;
    this.keyword = keyword;
  }

  @Override
  public final void onError2(int code, String msg) {
    // 显示加载失败状态
    loadingView.showLoadError();
  }

  @Override
  public final void onSuccess(ResponseBean responseBean) {
    EmoListBean emoListBean = (EmoListBean) responseBean;
    // 隐藏 Shimmer 加载动画
    loadingView.hideLoading();
    // 恢复上次选中的位置（按 lastNote 匹配表情名称）
    int catchTabIndex = 0;
    // The note saved under host.key holds the name of the last chosen emoji. A null or empty note
    // skips the search and leaves the index at 0.
    String lastNote = host.controller.config.getNote(host.key);
    if (!TextUtils.isEmpty(lastNote)) {
      for (int i = 0; i < emoListBean.getData().size(); i++) {
        if (lastNote.equals(emoListBean.getData().get(i).getName())) {
          // New items are appended after the pages already in the pager, so a match is offset by
          // the current count. For example, 20 existing pages and a match at i = 3 give 23. The
          // count must be read before addData below changes it.
          catchTabIndex = (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()) + i;
          break;
        }
      }
    }
    // 填充 Tab 列表适配器
    adapter.addData(emoListBean.getData());
    // 填充 TabAdapter 的数据
    tabTag.addTabs(emoListBean.getData());
    // 恢复选中的位置（非零时才切换）
    if (catchTabIndex > 0) {
      // false switches pages without a scroll animation.
      pager.setCurrentItem(catchTabIndex, false);
    }
    // 页码加一，为下次加载做准备
    loadingView.setPage(loadingView.getPage() + 1);
    // 若本次返回非空数据，继续拉取下一页
    if (!emoListBean.getData().isEmpty()) {
      // Re-enters the same loader for the next page right away, so every non-empty response
      // triggers another request.
      EmoTabAdapter.loadEmoList(host, loadingView, pager, adapter, tabTag, keyword);
    }
  }
}
