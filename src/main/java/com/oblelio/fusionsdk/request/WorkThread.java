/*
 * Lazily started singleton background thread whose WorkHandler runs API requests one at a time.
 * sendRequest packs the URL key and params into a Bundle, attaches the callback and what code, and
 * posts the message. WorkHandler then sends each message in the order it arrived.
 */
package com.oblelio.fusionsdk.request;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.oblelio.fusionsdk.inf.JyRequestCallback;

public final class WorkThread extends HandlerThread
{

    private static WorkThread instance = null;
    private WorkHandler handler;
    /**
     * sendRequest always sets arg2 to this -1, so WorkHandler's queue-clearing branch never fires
     * for messages posted by this class.
     */
    private final int noArg = -1;

    private WorkThread(String name)
    {
        super(name);
    }

    public static synchronized WorkThread getInstance()
    {
        if(instance == null)
        {
            instance = new WorkThread("work");
            // start must run before getLooper, which waits until the thread's looper exists.
            instance.start();
            instance.handler = new WorkHandler(instance.getLooper());
        }
        return instance;
    }

    public final void sendRequest(String urlKey, String params, JyRequestCallback callback, int what)
    {
        if(handler == null)
        {
            handler = new WorkHandler(getInstance().getLooper());
        }
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("params", params);
        bundle.putString("url_key", urlKey);
        message.setData(bundle);
        message.what = what;
        message.obj = callback;
        message.arg2 = noArg;
        handler.sendMessage(message);
    }
}
