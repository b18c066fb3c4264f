/*
 * Binds the VIP price options in the VIP page's grid and pushes the selected option into that
 * page. The first row uses the forever layout, which shows the saving, and other rows show a month
 * count. When an item is bound as selected, it writes price, price in cents and month onto the
 * VIPActivity. It also rewrites the page's struck-through original price, the saving line and the
 * upgrade button text. Every item, selected or not, has its card colors and price labels
 * refreshed.
 */
package com.eltetia.library_pay;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cy.androidview.shapeview.FrameLayoutShape;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import model.PriceItem;
import app.filesync.ColorRes;
import com.eltetia.library_pay.R.string;
import com.cy.androidview.shapeview.ShapeBackground;

import java.math.BigDecimal;
import java.util.List;

public final class PriceAdapter extends SelectableAdapter {
    public final VIPActivity activity;
    public final TextView priceOldView;
    public final TextView priceShengView;

    public PriceAdapter(VIPActivity activity, TextView priceOldView, TextView priceShengView) {
        this.activity = activity;
        this.priceOldView = priceOldView;
        this.priceShengView = priceShengView;
    }

    @Override
    public int getItemLayoutId(int position, Object t) {
        PriceItem priceBean = (PriceItem) t;
        // Position 0 is the forever plan because PriceCallback adds it first. Its layout has
        // tv_lisheng rather than tv_month.
        if (position == 0) {
            return R.layout.item_vip_price_forever;
        }
        return R.layout.item_vip_price;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Object o, boolean select, @NonNull List payloads) {
        PriceItem item = (PriceItem) o;
        if (select) {
            //选中了改变当前page的数据
            activity.price = item.price;
            // Going through BigDecimal avoids float error, e.g. "19.90" times 100 gives 1990.
            // intValue drops any fraction below one cent.
            activity.priceCents = new BigDecimal(activity.price).multiply(new BigDecimal(100)).intValue();
            activity.selectedMonth = item.month;
            String ydjText = activity.getResources().getString(R.string.yuanjia) + "¥" + item.priceYuan;
            priceOldView.setText(ydjText);
            // OR-ing in the flag keeps the paint's existing flags and adds strikethrough.
            priceOldView.getPaint().setFlags(priceOldView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(activity.getResources().getString(R.string.yi_sheng));
            // indexE marks the end of the label. The color and 0.7 size spans cover only the
            // label, and the bold span covers only the amount appended after it.
            int indexE = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ColorRes.black_2b2b2b)), 0, indexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, indexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(" ¥" + item.liSheng);
            int indexE1 = spannableString.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexE, indexE1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceShengView.setText(spannableString);
            // The builder is emptied and reused to build the upgrade button text: the bold price,
            // then the upgrade label after two spaces.
            spannableString.clear();
            spannableString.append("¥" + item.price);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("  " + activity.getResources().getString(string.liji_shengji));
            activity.upgradeView.setText(spannableString);
        }
        FrameLayoutShape layoutShape = (FrameLayoutShape) holder.itemView;
        ShapeBackground shape = layoutShape.getShapeBackground();
        // Selected cards get a warm fill with an orange stroke and unselected ones get grey. Both
        // values are set before apply() is called.
        shape.setColor(select ? 0xFFFBF2E3 : 0xFFF8F8F8);
        shape.strokeColor = select ? 0xFFFE9000 : 0xFFE9E9E9;
        shape.apply();
        ((TextView) holder.getView(R.id.tv_price_new)).setText("¥" + item.price);
        // This local is the item's own old-price label and shadows the page-level priceOldView
        // field.
        TextView priceOldView = (TextView) holder.getView(R.id.tv_price_old);
        priceOldView.setText(activity.getResources().getString(R.string.yuanjia) + "¥" + item.priceYuan);
        priceOldView.getPaint().setFlags(priceOldView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the forever layout has tv_lisheng and only the monthly layout has tv_month, so this
        // branch must match getItemLayoutId.
        if (position == 0) {
            holder.setText(R.id.tv_lisheng, activity.getResources().getString(R.string.xianzai_shengji_lisheng) + "¥" + item.liSheng);
        } else {
            holder.setText(R.id.tv_month, item.month + activity.getResources().getString(R.string.month));
        }
    }

    public void onBindPayload(int position, Object t) {
        PriceItem priceBean = (PriceItem) t;
    }

}
