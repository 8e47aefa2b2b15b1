/*
 * Mutable description of one purchase passed to IPay.pay: product fields, a currency unit and a
 * price. Fields start as null and 0 until set.
 */
package com.zeus.pay.api.entity;

public class PayParams {

    /**
     * RMB_YUAN is the only unit; MainActivityTest expects its enum name written as the purchase
     * currency.
     */
    public enum UNIT {
        RMB_YUAN
    }

    private String productId;

    private String productName;

    private String productDesc;

    private String productCategory;

    private UNIT unit;

    /**
     * A whole number in the chosen unit, since int holds no fractions; MainActivityTest pays 6 for
     * a product.
     */
    private int price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Stored but not read back by any getter here.
     */
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public UNIT getUnit() {
        return unit;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
