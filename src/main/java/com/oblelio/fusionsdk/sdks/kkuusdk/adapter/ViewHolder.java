/*
 * Holds a label and a container view; the byte constructor just calls the private one.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
    TextView label;
    RelativeLayout container;

    private ViewHolder() {
    }

    ViewHolder(byte b) {
        this();
    }
}
