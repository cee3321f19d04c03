// Stand-in for the payment service: answers unpaid unless a test has set it paid.
package com.payment;

public class PayService {
    private static boolean paid;

    public static boolean pay(String appId, String orderNo, String money) {
        return paid;
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }
}
