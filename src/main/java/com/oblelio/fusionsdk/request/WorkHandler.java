/*
 * Handles queued request messages on the work thread's looper. It reads params and url_key from
 * the message bundle and passes them to RequestSender, together with the callback held in obj and
 * the what code.
 */
package com.oblelio.fusionsdk.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.RequestQueue;

public final class WorkHandler extends Handler
{

    public WorkHandler(Looper looper)
    {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        String params = bundle.getString("params");
        // message.obj must be a JyRequestCallback, or the cast throws ClassCastException.
        RequestSender.sendRequest(bundle.getString("url_key"), (JyRequestCallback)message.obj, message.what, params);
        // arg2 == 1 marks a message after which the queue is cleared
        if(message.arg2 == 1)
        {
            RequestQueue.getInstance().clear();
        }
    }
}
