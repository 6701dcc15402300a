package com.oblelio.fusionsdk.payment.jyoupay.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.define.JySDKStateCode;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.PaymentLauncher;
import com.oblelio.fusionsdk.util.JyLog;
import com.switfpass.pay.SwiftpassPay;
import com.switfpass.pay.utils.XmlUtils;

import java.util.Map;

/**
 * Reads the SwiftPass order off the UI thread, then hands its token to the SwiftPass SDK's pay call;
 * a paid order reaches the game and the API server as the other channels' do.
 */
final class SwiftpassPayTask extends AsyncTask<String, Void, Map>
{
  final Activity activity;

  SwiftpassPayTask(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Map doInBackground(String... xml)
  {
    return XmlUtils.parse(xml[0]);
  }

  @Override
  protected final void onPostExecute(Map order)
  {
    String tokenId = (String) order.get("token_id");
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    if (TextUtils.isEmpty(tokenId))
    {
      JyLog.e("威富通微信支付参数有误，缺少token_id");
    }
    else if (SwiftpassPay.pay(activity, tokenId))
    {
      if (listener != null)
      {
        listener.onPaySuccess();
      }
      PaymentLauncher.sendPayNotice(new FsOrderInfo(Double.parseDouble(SwiftpassPayStarter.totalFee), null, null, null,
          SwiftpassPayStarter.outTradeNo, null));
      return;
    }
    if (listener != null)
    {
      listener.onPayFailed(FusionErrType.FS_SDK_ERR, JySDKStateCode.JYSDK_PAY_FAIL, "支付失败");
    }
  }
}
