package com.eltetia.library_pay;

/**
 * The pay click an Alipay order belongs to, so its callbacks reach the VIP screen.
 */
public class PayHandler {
    public final PayClickListener listener;

    public PayHandler(PayClickListener listener) {
        this.listener = listener;
    }
}
