/*
 * Runs on the UI thread after RetryDelayTask's wait and calls submitOrder with the fields that
 * task saved.
 */
package com.oblelio.fusionsdk.request;

final class UiRetryTask implements Runnable
{
    final RetryDelayTask task;

    UiRetryTask(RetryDelayTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        task.manager.submitOrder(task.activity, task.sdkName, task.orderInfo, task.payTokens);
    }
}
