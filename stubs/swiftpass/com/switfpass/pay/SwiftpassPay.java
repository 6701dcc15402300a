package com.switfpass.pay;

import android.app.Activity;

/**
 * Stand-in for the SwiftPass SDK's pay call, which no registry here serves: a billing service that
 * cannot be had here. SwiftpassPayTask hands it the order's token_id; pay() answers as a player who
 * did not pay unless a test has called setPaid(true). A real build puts the SwiftPass SDK's jar in
 * place of stubs/swiftpass.
 */
public class SwiftpassPay {
    private static volatile boolean paid;

    /** Whether the order that the token names was paid. */
    public static boolean pay(Activity activity, String tokenId) {
        return paid;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
