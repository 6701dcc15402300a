/*
 * Handles an Alipay result on the main looper. It closes the loading dialog, tells the game's
 * listener of success or failure, and on success sends the pay notice for the order saved by
 * PaymentLauncher.
 */
package com.oblelio.fusionsdk.payment.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.define.JySDKStateCode;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.PaymentLauncher;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

/**
 * Takes the Alipay SDK's result string (message 1) to the UI thread: status 9000 is paid. A
 * message without one is a call that failed.
 */
final class AlipayResultHandler extends Handler
{
	AlipayResultHandler()
	{
		// Bound to the main looper, so handling runs on the UI thread whichever thread sends the
		// message.
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Any other message code is ignored and leaves the loading dialog up.
		if (msg.what != 1)
		{
			return;
		}
		LoadingProgressDialog.getInstance().disProgressDialog();
		String result = (String) msg.obj;
		FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
		// Example: a result containing resultStatus={9000} gives onPaySuccess and then the notice.
		// Any other status, or a null result, gives onPayFailed with FS_SDK_ERR and JYSDK_PAY_FAIL
		// (-2). The notice is sent even when no listener is set.
		if (result != null && result.contains("resultStatus={9000}"))
		{
			if (listener != null)
			{
				listener.onPaySuccess();
			}
			PaymentLauncher.sendPayNotice();
		}
		else if (listener != null)
		{
			listener.onPayFailed(FusionErrType.FS_SDK_ERR, JySDKStateCode.JYSDK_PAY_FAIL, "支付失败");
		}
	}
}
