/*
 * Singleton entry point for the fusion server API: the API methods build a request object that
 * serializes its own JSON body and handles its own reply, then hand it to ApiClient.sendRequest
 * with a URL from ApiUrls and an int code. Most calls read the current listener from
 * FsLocalSaveHelper at call time, and pay and submitOrder also read the login platform. The static
 * payRequesting flag keeps pay requests from overlapping, and PayRequest clears it on every
 * outcome. Order notices use payResultRetryCount, while the static helpers serve the request
 * classes in this package.
 */
package com.oblelio.fusionsdk.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.inf.ApiSendActivationCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.url.ApiUrls;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class FusionApiManager
{
  private static FusionApiManager instance = new FusionApiManager();
  private static String loginTip = "正在请求登录数据，请稍候....";
  private static String payTip = "正在请求充值数据，请稍候....";
  static String payResultTip = "正在请求充值结果，请稍候....";
  private static String initTip = "正在初始化SDK，请稍候....";
  static String networkErrorTip = "调用SDK的API函数发生网络错误";
  /**
   * 0 means no pay request is in flight; pay sets it to 1, and PayRequest's callbacks set it back
   * to 0. Because it is static, every instance shares it.
   */
  static int payRequesting = 0;
  /**
   * Reset by createOrder and when the retries run out. submitOrder itself does not reset it.
   */
  int payResultRetryCount = 0;

  /**
   * Copies each map entry into a TwoDecimalJsonObject and returns its text; a JSONException is
   * logged, and the entries put so far are still returned. Keys must be Strings, as the cast
   * shows.
   */
  static String getFsPayExtArgsJson(Map payExts)
  {
    TwoDecimalJsonObject json = new TwoDecimalJsonObject();
    try {
      for (String key : (Set<String>) payExts.keySet())
        json.put(key, payExts.get(key));
    }
    catch (JSONException e)
    {
      JyLog.e("getFsPayExtArgsJson," + e.getMessage(), e);
    }
    return json.toString();
  }

  static void saveFsLoginExts(String loginExtsJson)
  {
    // Null, empty or blank input leaves the saved extras untouched; otherwise every value is
    // stored as a string via optString, so nested objects become JSON text.
    if (loginExtsJson != null && loginExtsJson.trim().length() > 0) {
      try {
        JSONObject jsonObject = new JSONObject(loginExtsJson);
        Map loginExts = new HashMap();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
          String key = (String) keys.next();
          loginExts.put(key, jsonObject.optString(key));
        }
        // The saved extras are replaced only after the whole object has parsed; invalid JSON
        // throws in the constructor, and nothing is saved.
        FsLocalSaveHelper.getInstance().setFsLoginExts(loginExts);
      }
      catch (JSONException e)
      {
        JyLog.e("setFsLoginExts," + e.getMessage(), e);
      }
    }
  }

  static void showToast(Context context, String msg)
  {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  static void startOrderResubmit(FusionApiManager manager, Activity activity, String sdkName, FsOrderInfo orderInfo, String sdkPayParams)
  {
    // Each call starts its own thread running a new RetryDelayTask.
    new Thread(new RetryDelayTask(manager, activity, sdkName, orderInfo, sdkPayParams)).start();
  }

  static void onRetryLimitReached(FusionApiManager manager)
  {
    // Ends this round of notices, so the next order starts counting from zero.
    manager.payResultRetryCount = 0;
  }

  public final void checkSdk(Activity activity, Map checkParams, ApiCheckSdkCallback callback) {
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    SdkCheckRequest request = new SdkCheckRequest(this, activity, initTip, checkParams, activity, callback, listener);
    ApiClient.sendRequest(ApiUrls.checkSdkUrl, request, 107);
  }

  public final void createOrder(Activity activity, String sdkName, FsOrderInfo orderInfo, String purchaseData) {
    // The count is zeroed here and not in submitOrder, so repeated submitOrder calls for the same
    // order share one count.
    this.payResultRetryCount = 0;
    submitOrder(activity, sdkName, orderInfo, purchaseData);
  }

  public final void loginAccount(Activity activity, String sdkName, String sdkLoginResult, ApiLoginAccount account, ApiLoginAccountCallback callback)
  {
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    LoginAccountRequest request = new LoginAccountRequest(this, activity, loginTip, sdkName, sdkLoginResult, account, activity, callback, listener);
    ApiClient.sendRequest(ApiUrls.loginAccountUrl, request, 107);
  }

  public final void pay(Activity activity, String sdkName, FsPayParams payParams, GameRoleInfo roleInfo, String sdkPayParams, ApiPayRequestCallback callback)
  {
    // A second pay while one is outstanding is dropped silently, with no listener call.
    if (payRequesting != 0) return;

    if (payParams == null) {
      JyLog.e("未设置获取支付参数所需数据，请检查所传递的参数");
      return;
    }

    // Zero passes; only negative amounts are refused.
    if (payParams.getPayMoney() < 0.0D) {
      JyUtil.showTip(activity, "充值金额不能小于0");
      return;
    }
    String loginUUID = FsLocalSaveHelper.getInstance().getLoginUUID();
    if (TextUtils.isEmpty(loginUUID)) {
      JyUtil.showTip(activity, "暂未登录不可使用充值功能");
      JyLog.e("未获取登录数据，请确认是否已经登录");
      return;
    }
    // The flag is set only after every check passes, so a rejected call leaves it clear.
    payRequesting = 1;

    String platformName = FsLocalSaveHelper.getInstance().getLoginPlatform();
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    Map payExts = FsLocalSaveHelper.getInstance().getFsPayExts();
    PayRequest request = new PayRequest(this, activity, payTip, sdkName, roleInfo, platformName, sdkPayParams, payExts, payParams, activity, callback, 
      listener);
    ApiClient.sendRequest(ApiUrls.payRequestUrl, request, 108);
  }

  public final void sendActivation(Activity activity, ApiSendActivationCallback callback) {
    ActivationRequestCallback request = new ActivationRequestCallback(this, activity, activity, callback);
    ApiClient.sendRequest(ApiUrls.activateUrl, request, 111);
  }

  public final void submitOrder(Activity activity, String sdkName, FsOrderInfo orderInfo, String sdkPayParams)  {
    String platformName = FsLocalSaveHelper.getInstance().getLoginPlatform();
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    // Listener and platform are read at each submit, so a later submit picks up their current
    // values.
    ApiClient.sendRequest(ApiUrls.payNotifyUrl, new OrderRequestCallback(this, activity, payResultTip, orderInfo, sdkName, platformName, sdkPayParams, activity, listener), 
      109);
  }

  public static FusionApiManager getInstance()
  {
    if (instance == null) {
      instance = new FusionApiManager();
    }
    return instance;
  }
}
