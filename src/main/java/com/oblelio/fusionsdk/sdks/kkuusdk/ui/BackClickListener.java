package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GiftFragment owner;

    BackClickListener(GiftFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.getActivity().finish();
    }
}
