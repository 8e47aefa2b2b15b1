/*
 * Immutable record of a paid order, identified only by its product id.
 */
package com.zeus.pay.api.entity;

public class PayOrderInfo {

    private final String productId;

    public PayOrderInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
