/*
 * Serves as the shimmer layout's page loader for the template tabs: load() enqueues the
 * text_tem_tab request with the dialog's context. On success, the shimmer's loading view is hidden
 * and the same tab list goes to both the template pager and the tab strip, which keeps their
 * indexes aligned. On error, the shimmer shows its load error.
 */
package loader;

import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.tablayoutniubility.TabAdapter;
import com.eltetia.library_picture_editor.bean.TextTemplateTabBean;
import com.eltetia.library_picture_editor.dialog.DialogText;
import com.eltetia.library_picture_editor.dialog.TextDialogTabAdapter;

import api.ApiRequests;
import api.ResultCallback;

/**
 * Loads the text dialog's template tabs ("text_tem_tab") and hands them to the template pager
 * and its tab strip. The request sends no page number.
 */
public final class TemplateTabsLoader implements ShimmerLayoutSimple.PageLoader {
    public final TextDialogTabAdapter owner;
    public final ShimmerLayoutSimple shimmer;
    public final DialogText.TemplatePagerAdapter pagerAdapter;
    public final TabAdapter tabAdapter;

    public TemplateTabsLoader(TextDialogTabAdapter owner, ShimmerLayoutSimple shimmer, DialogText.TemplatePagerAdapter pagerAdapter, TabAdapter tabAdapter) {
        this.owner = owner;
        this.shimmer = shimmer;
        this.pagerAdapter = pagerAdapter;
        this.tabAdapter = tabAdapter;
    }

    @Override
    public final void load(int loadStatus) {
        // loadStatus is ignored, so each call, first load or later, sends the identical request.
        ApiRequests.createRequest(owner.dialogText.getContext(), "text_tem_tab").enqueue(this, new ResultCallback<TextTemplateTabBean>(owner.dialogText.getContext(), TextTemplateTabBean.class) {
            @Override
            public final void onSuccess(TextTemplateTabBean tabs) {
                // Unlike the font loader, this one preselects no tab, so the pager stays on its
                // current page.
                shimmer.hideLoading();
                pagerAdapter.setData(tabs.getData());
                tabAdapter.setTabs(tabs.getData());
            }

            @Override
            public final void onError2(int code, String message) {
                shimmer.showLoadError();
            }
        });
    }
}
