/*
 * Base of the kkuu pages that take request and result callbacks. A failed request or a result
 * reaches the UI thread as a tip runnable, and nothing happens once the fragment has no activity.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.resource.base.BaseFragment;
import com.oblelio.fusionsdk.resource.util.ResourceManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;

import java.util.Map;

public class KkuuBaseFragment extends BaseFragment implements JyRequestCallback, ResultCallback {
    // Loads the pages' drawables, such as the eye boxes' checked selectors.
    ResourceManager drawableLoader;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set only on attach, so replacePage and the pages' drawable loading must run after it.
        drawableLoader = ResourceManager.getInstance(activity);
    }

    /**
     * Puts the page in place of this one in the container of layout lwsdk.
     */
    final void replacePage(Fragment page) {
        // Inflates layout lwsdk on each call just to read the id of its view tagged container, and
        // uses that id to replace the page in the activity.
        int containerId = drawableLoader.inflateLayout("lwsdk").findViewWithTag("container").getId();
        getActivity().getSupportFragmentManager().beginTransaction().replace(containerId, page).commit();
    }

    @Override
    public boolean onRequestCallback(int requestType, boolean success, String result) {
        if (getActivity() == null) {
            Log.e("requestcallback", "activity is finish");
            return false;
        }
        if (!success) {
            getActivity().runOnUiThread(new ConnectFailTipRunnable(this, result));
            return false;
        }

        // True only when the activity still exists and the request succeeded.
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
