/*
 * Closes the hosting activity when the adapter callback fires, reaching it through the fragment
 * held by the AccountRegisterResultRunnable task.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.adapter.IAdapterCallback;

/**
 * 注册返回
 */
final class RegisterFinishCallback implements IAdapterCallback {
    private final AccountRegisterResultRunnable task;


    RegisterFinishCallback(AccountRegisterResultRunnable task) {
        this.task = task;
    }

    @Override
    public void onCallback() {
        this.task.fragment.getActivity().finish();
    }

}
