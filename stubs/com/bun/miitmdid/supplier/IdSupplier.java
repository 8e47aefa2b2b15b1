package com.bun.miitmdid.supplier;

/**
 * Stand-in for the OAID SDK's identifier supplier.
 */
public interface IdSupplier {

    String getOAID();
}
