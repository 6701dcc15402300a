package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.adapter.IAdapterCallback;

final class FinishCallback implements IAdapterCallback {
    final DialogHolder holder;
    FinishCallback(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCallback() {
        holder.fragment.getActivity().finish();
    }
}
