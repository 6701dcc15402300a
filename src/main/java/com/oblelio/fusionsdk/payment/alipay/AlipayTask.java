/*
 * Runs the Alipay PayTask pay call on its own thread and posts the outcome to AlipayHelper.handler
 * as message code 1. On success the message obj is the returned result string.
 */
package com.oblelio.fusionsdk.payment.alipay;

import android.app.Activity;
import android.os.Message;

import com.oblelio.fusionsdk.payment.PaymentLauncher;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import java.lang.reflect.Constructor;

final class AlipayTask extends Thread {
        final AlipayHelper owner;
        final String orderInfo;

        AlipayTask(AlipayHelper alipayHelper, String orderInfo)
        {
            owner = alipayHelper;
            this.orderInfo = orderInfo;
        }

        @Override
        public final void run(){
            try
            {
				String alipayTaskClassName = "";
				
				for (String str :  AlipayHelper.classParts) {
					alipayTaskClassName+=str;
					JyLog.i(str);
				}
				Class classPayTask = Class.forName(alipayTaskClassName);

				Constructor constructorPayTask = classPayTask.getConstructor(Activity.class);
				// The PayTask is built the same way as in AlipayHelper.isAlipayAvailable. pay is
				// then invoked by name with the signed order string, and its return value is cast
				// to String.
				Object objPayTask = constructorPayTask.newInstance(PaymentLauncher.context);
				String aliResultString = (String) JyUtil.reflectInvoke(objPayTask, "pay", orderInfo);
				JyLog.i("ali result = "+aliResultString);
				
				Message msg = new Message();
				msg.what = 1;
				msg.obj = aliResultString;
				AlipayHelper.handler.sendMessage(msg);

            }
            catch (Exception exception)
            {
				exception.printStackTrace();
				// Sent with no obj, so on any exception the handler receives a null result.
				AlipayHelper.handler.sendEmptyMessage(1);
            }
        }
    }
