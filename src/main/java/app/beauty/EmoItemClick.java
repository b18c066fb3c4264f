/*
 * Click handler for one emo item. It stores a new EmoParamsBean built from the item's picture URL
 * under keys 0 and 3, then has the owning adapter rebind the emo page for this holder and
 * position. Finally it turns the emo switch on and pushes the updated params. owner does the work,
 * and host is only handed to the base class.
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;

import com.cy.tablayoutniubility.PageHolder;
import com.eltetia.library_picture_editor.bean.EmoListBean;
import com.eltetia.library_picture_editor.bean.EmoParamsBean;

public final class EmoItemClick extends ClickListenerBase {
    public final EmojiTabAdapter owner;
    public final EmoListBean.DataBean bean;
    public final PageHolder holder;
    public final int position;

    public EmoItemClick(EmojiTabAdapter owner, EmojiTabAdapter host, EmoListBean.DataBean bean,
                  PageHolder holder, int position) {
        super(host);
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EmojiTabAdapter host = owner;
        FilterPanelController controller = host.tabHolder.controller;
        // The param is written before updateParams(true) runs at the end, so that refresh already
        // sees this emo.
        controller.params.putParam(
            controller.gson, 0, 3,
            new EmoParamsBean(bean.getPic().getUrl()),
            bean.isVip()
        );
        host.bindEmoPage(holder, position, bean);
        FilterPanelController.EmoTabAdapter tabHolder = host.tabHolder;
        tabHolder.switchButton.setChecked(true);
        tabHolder.controller.updateParams(true);
    }
}
