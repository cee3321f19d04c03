package com.valrerel.fisher.model;

/**
 * ecoin is held as a String, not a number; orderId may be null.
 */
public class VirtualRecord {

    private String ecoin;
    private Long orderId;
    private String createTime;

    public String getEcoin() {
        return ecoin;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
