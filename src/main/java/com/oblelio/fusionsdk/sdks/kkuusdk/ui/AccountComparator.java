/*
 * Orders TokenInfo entries by their refresh tokens read as long numbers, so 12345 comes before
 * 23456. When either token is under 5 characters, the left one is reported as smaller.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.sdks.kkuusdk.entity.TokenInfo;

import java.util.Comparator;

final class AccountComparator implements Comparator {
    final AccountDialog owner;

    AccountComparator(AccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        TokenInfo leftToken = (TokenInfo) lhs;
        TokenInfo rightToken = (TokenInfo) rhs;
        String refreshLeft = leftToken.getRefreshToken();
        String refreshRight = rightToken.getRefreshToken();
        if (refreshLeft.length() >= 5 && refreshRight.length() >= 5) {
            // Both tokens must be digit strings that fit in a long, or Long.valueOf throws.
            return Long.valueOf(refreshLeft).compareTo(Long.valueOf(refreshRight));
        } else
            return -1;
    }
}
