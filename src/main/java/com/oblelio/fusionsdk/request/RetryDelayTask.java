/*
 * Runnable that waits 5 seconds off the UI thread, then posts a UiRetryTask to the activity's UI
 * thread to submit the order again with the saved arguments.
 */
package com.oblelio.fusionsdk.request;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsOrderInfo;

final class RetryDelayTask implements Runnable
{
    final FusionApiManager manager;
    final Activity activity;
    final String sdkName;
    final FsOrderInfo orderInfo;
    final String payTokens;

    RetryDelayTask(FusionApiManager manager, Activity activity, String sdkName, FsOrderInfo orderInfo, String payTokens)
    {
        this.manager = manager;
        this.activity = activity;
        this.sdkName = sdkName;
        this.orderInfo = orderInfo;
        this.payTokens = payTokens;
    }

    @Override
    public final void run()
    {
        try
        {
            // Blocks whichever thread runs this task for the full 5 seconds, so it must not be run
            // on the UI thread.
            Thread.sleep(5000L);
            activity.runOnUiThread(new UiRetryTask(this));
            return;
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
