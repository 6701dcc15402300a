/*
 * Handles clicks on the floating menu. Every click first restarts the float's idle count. The
 * account, gift, forum and help entries then each open ObleLioSDKAcitivity with their own
 * fragment_type extra, and the gift entry's 15 is the type GiftFragment reports. The close image
 * and any other view open nothing.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;

final class FloatMenuClickListener implements View.OnClickListener {
    final FloatViewManager manager;
    final LinearLayout accountLayout;
    final LinearLayout giftLayout;
    final LinearLayout forumLayout;
    final LinearLayout helpLayout;
    final ImageView closeImage;

    FloatMenuClickListener(FloatViewManager manager, LinearLayout accountLayout, LinearLayout giftLayout, LinearLayout forumLayout, LinearLayout helpLayout, ImageView closeImage) {
        this.manager = manager;
        this.accountLayout = accountLayout;
        this.giftLayout = giftLayout;
        this.forumLayout = forumLayout;
        this.helpLayout = helpLayout;
        this.closeImage = closeImage;
    }


    @Override
    public final void onClick(View v) {
        FloatViewManager.resetIdleTimer(manager);

        // Stays 0 for the close image and for views that match no entry, so the check below ends
        // the click there.
        int type = 0;
        if (v == accountLayout) {
            type = 16;
        } else if (v == giftLayout) {
            type = 15;
        } else if (v == forumLayout) {
            type = 17;
        } else if (v == helpLayout) {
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
        // A new task lets the start work even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragment_type", type);
        v.getContext().startActivity(intent);
    }
}
