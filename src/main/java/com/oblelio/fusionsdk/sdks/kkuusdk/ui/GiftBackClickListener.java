/*
 * Closes the whole SDK activity, not just the gift page, when its back control is tapped.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;

final class GiftBackClickListener implements View.OnClickListener {
    final GiftFragment owner;

    GiftBackClickListener(GiftFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.getActivity().finish();
    }
}
