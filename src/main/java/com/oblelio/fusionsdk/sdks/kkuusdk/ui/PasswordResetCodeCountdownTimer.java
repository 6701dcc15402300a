/*
 * Runs a 60-second countdown on the reset page's code button. Each tick blocks clicks and shows
 * the seconds left at wrap-content width and 35dp height. On finish it restores the get-code
 * label, re-enables clicks and sets a fixed 100 by 32 dp size.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.CountDownTimer;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.oblelio.fusionsdk.util.ScreenUtil;

/**
 * 获取验证码
 */
final class PasswordResetCodeCountdownTimer extends CountDownTimer {

    private TextView codeButton;

    final PasswordResetFragment fragment;

    public PasswordResetCodeCountdownTimer(PasswordResetFragment fragment,
                                   TextView codeButton) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60 * 1000, 1000);
        this.fragment=fragment;
        this.codeButton = codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        // Integer division drops the fraction, so 59400 ms left shows 59.
        codeButton.setText("  " + millisUntilFinished / 1000 + "秒后可重新获取  ");

        // These are LinearLayout params, so the button's parent must be a LinearLayout.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ScreenUtil.dip.toPx(35.0F));
        codeButton.setLayoutParams(params);

    }

    @Override
    public void onFinish() {
        codeButton.setText("获取验证码");
        codeButton.setClickable(true);

        LayoutParams params = new LayoutParams(ScreenUtil.dip.toPx(100.0F),
                ScreenUtil.dip.toPx(32.0F));
        codeButton.setLayoutParams(params);
    }
}
