/*
 * Turns the VIP price response into price items for the VIP page. On error it shows the shimmer's
 * load-error state and a toast with the error code and message. On success it hides loading,
 * builds one item per plan and refreshes the adapter. It then attaches a PayClickListener carrying
 * the price data to the upgrade button.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.CommonUtils;
import com.eltetia.library_pay.bean.VIPPriceBean;

import model.PriceItem;
import api.ResultCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PriceCallback extends ResultCallback {

    public final PriceLoadListener loader;

    public PriceCallback(PriceLoadListener loader, Context context) {
        super(context, 0);
        this.loader = loader;
        beanClass = VIPPriceBean.class;
    }

    @Override
    public void onError2(int errorCode, String msg) {
        loader.activity.shimmerLayout.showLoadError();
        CommonUtils.showToast(loader.activity, loader.activity.getResources().getString(R.string.get_vip_price_fail)
                + ":"
                + errorCode
                + ":"
                + msg
        );
    }

    @Override
    public void onSuccess(ResponseBean response) {
        VIPPriceBean priceBean = (VIPPriceBean) response;
        loader.activity.shimmerLayout.hideLoading();
        // Index 0 stands for the forever plan, priced as getMonthForever months. Indexes 1 to
        // getMonthMax are month counts, so getMonthMax+1 items are added.
        for (int i = 0; i <= priceBean.getData().getMonthMax(); i++) {
            int key = i;
            if (i == 0) {
                key = priceBean.getData().getMonthForever();
            }
            BigDecimal keyBigDecimal = new BigDecimal(key - 1);
            // The price for key months is price*key - k*(key-1), rounded half-up to two places.
            // For example, price 10, k 2 and key 3 give 30-4 = 26.00.
            BigDecimal pricesub = new BigDecimal(priceBean.getData().getPrice()).multiply(new BigDecimal(key)).subtract(new BigDecimal(priceBean.getData().getK()).multiply(keyBigDecimal));
            String price = pricesub.setScale(2, RoundingMode.HALF_UP).toString();
            //原价
            String priceYuan = new BigDecimal(priceBean.getData().getPriceOld()).multiply(new BigDecimal(key)).subtract(new BigDecimal(priceBean.getData().getK()).multiply(keyBigDecimal)).setScale(2, RoundingMode.HALF_UP).toString();
            //利省
            String lisheng = new BigDecimal(priceYuan).subtract(new BigDecimal(price)).setScale(2, RoundingMode.HALF_UP).toString();
            PriceItem item = new PriceItem();
            item.month = key;
            item.price = price;
            item.priceYuan = priceYuan;
            item.liSheng = lisheng;
            loader.activity.priceAdapter.add(item);
        }
        loader.activity.priceAdapter.notifyDataSetChanged();
        loader.activity.upgradeView.setOnClickListener(new PayClickListener(this, this, priceBean));
    }
}
