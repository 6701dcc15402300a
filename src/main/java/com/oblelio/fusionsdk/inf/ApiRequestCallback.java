/*
 * Base class for API request callbacks. It can show a loading dialog while the request runs, then
 * on the UI thread parses the JSON reply and passes code, msg and the full map to the subclass's
 * onApiRequestCallback. On a failed request it logs and may show a tip. Depending on the init
 * params' networkErrorReconnectType, it then shows a blocking dialog whose buttons route to the
 * subclass's ApiNetworkErrCallback methods. The handler built by the two-argument constructor ties
 * dialog show and dismiss to request start and completion.
 */
package com.oblelio.fusionsdk.inf;

import org.json.JSONException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.JsonParser;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Map;

public abstract class ApiRequestCallback implements ApiNetworkErrCallback,JyRequestCallback {
    /**
     * Stays null with the one-argument constructor, so that form never shows or dismisses the
     * loading dialog.
     */
    private Handler handler = null;
    Activity activity = null;

    public ApiRequestCallback(Activity activity) {
        this.activity = activity;
    }

    public ApiRequestCallback(Activity activity, String progressMessage) {
        this.activity = activity;
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 shows the loading dialog with the given text; message 1 dismisses it,
                // but is skipped when the Activity is finishing.
                if (msg.what == 0) {
                    LoadingProgressDialog.getInstance().showProgressDialog(activity, progressMessage);
                }

                if (msg.what == 1) {
                    if (activity != null && !activity.isFinishing()) {
                        LoadingProgressDialog.getInstance().disProgressDialog();
                    }
                }
            }
        };

        // Showing is gated by the init params; with none stored, isShowLoadingDialog is false and
        // no dialog appears.
        if( FsLocalSaveHelper.getInstance().isShowLoadingDialog() && handler != null ) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public boolean onRequestCallback(final int requestType, final boolean success, final String result){
        if (handler != null) {
            // The dismiss message is posted whenever the handler exists, whether or not the show
            // message was sent.
            handler.sendEmptyMessage(1);
        }

        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (success) {
                        Map mapData = JsonParser.parse(result);
                        if (mapData != null) {
                            // If "code" is absent or not an Integer, this cast throws, the catch
                            // logs it, and onApiRequestCallback is not called.
                            int code = (Integer) mapData.get("code");
                            String msg = (String) mapData.get("msg");

                            onApiRequestCallback(code, msg, mapData);
                        } else {
                            // An unparseable reply reaches the subclass as code -1 with a null
                            // map.
                            onApiRequestCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
                        }
                    } else {
                        String errorMsg = "API请求错误 [  requestType=" + requestType + ", " + "result=" + result + "]";
                        String tip = "发送API请求数据失败, 网络连接出错!";

                        JyLog.e(tip + errorMsg);
                        // request type 111 fails silently
                        if( requestType == 111 ) {
                            return;
                        }

                        if (FsLocalSaveHelper.getInstance().isShowErrTip() && activity != null) {
                            JyUtil.showTip(activity, tip);
                        }

                        final ApiNetworkErrCallback errCallback = ApiRequestCallback.this;
                        FsInitParams initParams = FsLocalSaveHelper.getInstance().getFsInitParams();
                        // Type 1 gives OK and Cancel buttons, type 2 gives only OK, and any other
                        // value shows no dialog.
                        if( initParams.networkErrorReconnectType == 1 ) {
                            buildErrorDialog(activity, errCallback)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            errCallback.onNetworkErrCancelCallback();
                                        }
                                    }).show();
                        } else if( initParams.networkErrorReconnectType == 2 ) {
                            buildErrorDialog(activity, errCallback).show();
                        }
                    }
                }catch(Exception e) {
                    JyLog.e("onRequestCallback Exception:"+e.getMessage(), e);
                }
            }
        });

        // Always returns false whatever the outcome; the actual handling happens later in the
        // posted Runnable.
        return false;
    }

    public abstract void onApiRequestCallback(int code, String msg, Map mapData);
    public abstract TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException;

    /**
     * Builds the shared part of the error dialog: the OK button calls onNetworkErrOkCallback, and
     * setCancelable(false) blocks dismissal by back press or outside touch, so a button must be
     * pressed.
     */
    private AlertDialog.Builder buildErrorDialog(Activity activity, ApiNetworkErrCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle("网络连接失败")
                .setMessage("请检查网络后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNetworkErrOkCallback();
                    }
                })
                .setCancelable(false);
    }

}
