/*
 * Screen for buying VIP membership. onCreate wires the back button, agreement link, pulsing
 * upgrade button, price grid, pay-type radio group with WeChat checked by default, and agreement
 * checkbox. It then starts the shimmer layout loading prices through PriceLoadListener. The public
 * fields are shared state: PriceAdapter writes price, priceCents and selectedMonth when an item is
 * selected. PriceCallback fills priceAdapter and sets the upgrade button's click handler. On
 * resume, if queryFailed is set, the order query dialog is shown, created only the first time.
 */
package com.eltetia.library_pay;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import click.ClickListenerBase;

import com.cy.androidview.selectorview.CheckBoxSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.base.WebViewActivity;
import com.cy.router.utils.AnimatorHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

/**
 * 开通会员
 */
public class VIPActivity extends BaseActivity {

    /**
     * Selected plan price as a two-decimal string. It stays empty until an item is bound as
     * selected.
     */
    public String price = "";
    public PriceAdapter priceAdapter;
    public ShimmerLayoutSimple shimmerLayout;
    public int selectedMonth;
    /**
     * Selected price in cents, derived from price by PriceAdapter.
     */
    public int priceCents;
    public View agreeLayout;
    public CheckBoxSelector agreeBox;
    public RadioGroup payTypeGroup;
    public TextView upgradeView;
    public DialogQueryOrder queryOrderDialog;
    /**
     * When true, onResume shows the order query dialog. onDestroy resets it to false.
     */
    public boolean queryFailed = false;

    /** The order query's owner, told through the query dialog. */
    public interface OrderQueryListener {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView priceOldView = findViewById(R.id.tv_price_old);
        TextView priceShengView = findViewById(R.id.tv_price_sheng);
        upgradeView = findViewById(R.id.tv_shengji);
        // Scales the button from 1 to 0.9 and back over 1500 ms, repeating indefinitely until
        // onDestroy cancels it.
        AnimatorHelper.Holder.INSTANCE.scale(upgradeView, 1500, ValueAnimator.INFINITE, 1f, 0.9f, 1f);
        findViewById(R.id.tv_vip_agreement).setOnClickListener(new ClickListenerBase(this) {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(
                        VIPActivity.this,
                        WebViewActivity.class
                )
                        .putExtra("INTENT_WEBVIEW_URL", "https://agreement.example/2025/09/24/db063eb2409b2dd980ca68b732464742.html")
                );
            }
        });
        priceAdapter = new PriceAdapter(this, priceOldView, priceShengView);
        VerticalGridRecyclerView recyclerView = findViewById(R.id.VerticalGridRecyclerView);
        // The grid has four spans, and position 0, the forever plan, is entered in stickList.
        recyclerView.spanCount = 4;
        recyclerView.stickList.put(0, Boolean.TRUE);
        recyclerView.setAdapter(priceAdapter);
        payTypeGroup = findViewById(R.id.rg);
        payTypeGroup.check(R.id.rb_wx);
        agreeBox = findViewById(R.id.cb_agree);
        agreeLayout = findViewById(R.id.layout_agree);
        shimmerLayout = findViewById(R.id.ShimmerLayoutSimple);
        // Loading must start after priceAdapter and upgradeView are assigned, because
        // PriceCallback uses both.
        shimmerLayout.startLoading(new PriceLoadListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        queryFailed = false;
        AnimatorHelper.Holder.INSTANCE.cancel(upgradeView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (queryFailed) {
            // The dialog is created once and reused on later resumes.
            if (queryOrderDialog == null) {
                queryOrderDialog = new DialogQueryOrder(this, new OrderQueryListener() {
                });
            }
            queryOrderDialog.show();
        }
    }
}
