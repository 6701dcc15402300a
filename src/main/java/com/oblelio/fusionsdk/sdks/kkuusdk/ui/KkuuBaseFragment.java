package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.util.Log;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.resource.base.BaseFragment;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;

import java.util.Map;

public class KkuuBaseFragment extends BaseFragment implements JyRequestCallback, ResultCallback {
    @Override
    public boolean onRequestCallback(int i, boolean b, String s) {
        if (getActivity() == null) {
            Log.e("requestcallback", "activity is finish");
            return false;
        }
        if (!b) {
            getActivity().runOnUiThread(new ConnectFailTipRunnable(this, s));
            return false;
        }

        return true;
    }

    @Override
    public void onResult(Map map) {
        if (getActivity() == null) {
            Log.e("requestcallback", "activity is finish");
            return;
        }
        int code = (Integer) map.get("code");
        String msg = (String) map.get("msg");
        getActivity().runOnUiThread(new ErrorTipRunnable(this, code, msg));
    }
}
