package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask, which AlipayHelper finds by reflection: a billing
 * service that cannot be had here, so it is on the test class path only. pay() answers as a
 * player who did not pay ("resultStatus={6001}") unless a test has called setPaid(true); it keeps
 * the order string it was handed. With setInstalled(false) it cannot be made, as when the Alipay
 * SDK is absent, so the SDK falls back to Alipay's WAP page.
 */
public class PayTask {
    private static volatile boolean paid;
    private static volatile boolean installed = true;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
        if (!installed) {
            throw new IllegalStateException("Alipay SDK not installed");
        }
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        return paid ? "resultStatus={9000};memo={};result={success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}
