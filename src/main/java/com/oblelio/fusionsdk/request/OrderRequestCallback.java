/*
 * Reports a paid order to the game server through the API and handles the reply. getDataJson sends
 * the bill number, app id, SDK and platform names, amount and pay tokens. Each failed reply
 * increments the manager's shared payResultRetryCount. While that count stays at or below 3,
 * startOrderResubmit is called; otherwise onRetryLimitReached runs and a toast is shown. Starting
 * from 0, replies one to three resubmit and the fourth hits the limit. A zero code just dismisses
 * the loading dialog.
 */
package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Map;

final class OrderRequestCallback extends ApiRequestCallback
{
    final FsOrderInfo orderInfo;
    final String sdkName;
    final String platformName;
    final String payTokens;
    final Activity hostActivity;
    final FsListener listener;
    final FusionApiManager manager;

    /**
     * text goes to the base constructor along with activity. The remaining arguments are kept so
     * that a resubmit can rebuild the same request.
     */
    OrderRequestCallback(final FusionApiManager manager, final Activity activity, final String text, final FsOrderInfo orderInfo, final String sdkName, final String platformName, final String payTokens, Activity hostActivity, final FsListener listener)
    {
        super(activity, text);
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.sdkName = sdkName;
        this.platformName = platformName;
        this.payTokens = payTokens;
        this.hostActivity = hostActivity;
        this.listener = listener;
    }

    @Override
    public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException
    {
        TwoDecimalJsonObject json = new TwoDecimalJsonObject();
        // Comes from FsOrderInfo and is null if the order was built with the no-arg constructor.
        json.put("fs_bill_no", orderInfo.getFsBillNo());
        json.put("req_time", JyUtil.now());
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("sdk_name", sdkName);
        json.put("pay_money", orderInfo.getPayMoney());
        json.put("platform_name", platformName);
        json.put("pay_tokens", payTokens);
        return json;
    }

    @Override
    public final void onApiRequestCallback(int code, final String errMsg, Map map)
    {
        JyLog.i("onApiRequestCallback \u901a\u77e5\u6e38\u620f\u670d\u52a1\u5668\uff0ccode=" + code + ",msg=" + errMsg);
        if(code != 0)
        {
            // Shown before the retry decision, so the dialog is up both while a resubmit is
            // pending and while the limit toast appears.
            LoadingProgressDialog.getInstance().showProgressDialog(hostActivity, FusionApiManager.payResultTip);
            // retry notifying the game server at most 3 times, keeping the dialog shown
            if(++manager.payResultRetryCount <= 3)
            {
                // The early return is what stops the dismiss call at the end of the method from
                // running.
                FusionApiManager.startOrderResubmit(manager, hostActivity, sdkName, orderInfo, payTokens);
                return;
            } else
            {
                // Past the limit, control falls through to the dismiss call, so the dialog closes
                // right after the toast is shown.
                FusionApiManager.onRetryLimitReached(manager);
                FusionApiManager.showToast(hostActivity, "\u5145\u503c\u6210\u529f\u540e\uff0c\u901a\u77e5\u6e38\u620f\u670d\u52a1\u5668\u53d1\u751f\u9519\u8bef\uff0ccode=" + code + ",msg=" + errMsg);
            }
        }
        LoadingProgressDialog.getInstance().disProgressDialog();
    }

    @Override
    public final void onNetworkErrCancelCallback()
    {
        // Reports FS_API_ERR with sub-code 3 to the listener. With a null listener, the cancelled
        // network error goes unreported.
        if(listener != null)
        {
            listener.onPayFailed(FusionErrType.FS_API_ERR, 3, FusionApiManager.networkErrorTip);
        }
    }

    @Override
    public final void onNetworkErrOkCallback()
    {
        // Resubmits directly and leaves payResultRetryCount unchanged.
        manager.submitOrder(hostActivity, sdkName, orderInfo, payTokens);
    }
}
