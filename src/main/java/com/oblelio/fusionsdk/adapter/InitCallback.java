/*
 * Completion hook handed to KkuuSdkEntry.finishSdkInit: when onDone fires it shows a success tip
 * on the stored activity, then lets the adapter run its post-init step.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.sdks.kkuusdk.callback.DoneCallback;
import com.oblelio.fusionsdk.util.JyUtil;

final class InitCallback implements DoneCallback {
	final SDKkkuuAdapter adapter;
	final Activity activity;
	InitCallback(SDKkkuuAdapter adapter, Activity activity){
		this.adapter = adapter;
		this.activity = activity;
	}
    @Override
    public final void onDone() {
			JyUtil.showTip(activity, "初始化成功！");
			adapter.afterInitSDK();

		}
}
