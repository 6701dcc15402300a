package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;

final class FloatMenuClickListener implements View.OnClickListener {
    final FloatViewManager manager;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final LinearLayout thirdLayout;
    final LinearLayout fourthLayout;
    final ImageView closeImage;

    FloatMenuClickListener(FloatViewManager manager, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, ImageView closeImage) {
        this.manager = manager;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.closeImage = closeImage;
    }


    @Override
    public final void onClick(View v) {
        FloatViewManager.resetIdleTimer(manager);

        int type = 0;
        if (v == firstLayout) {
            type = 16;
        } else if (v == secondLayout) {
            type = 15;
        } else if (v == thirdLayout) {
            type = 17;
        } else if (v == fourthLayout) {
            type = 14;
        } else if (v == closeImage) {
            // 手动关闭
            return;
        }

        if (type == 0) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(v.getContext(), ObleLioSDKAcitivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragment_type", type);
        v.getContext().startActivity(intent);
    }
}
