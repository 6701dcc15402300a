/*
 * Shows the gift page. onCreate builds the layout by name and reports type 15 to the host, which
 * must be ObleLioSDKAcitivity for the cast to work. onContentReady finds the back image by tag,
 * loads its drawable and hands its clicks to GiftBackClickListener.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oblelio.fusionsdk.resource.base.BaseFragment;

public final class GiftFragment extends BaseFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.setupLayout(bundle, "jy_kkuu_fragment_gift_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(15);
    }

    @Override
    public final void onContentReady(View view) {
        super.onContentReady(view);
        ImageView backImage = (ImageView) view.findViewWithTag("gift_fragment_back_im");
        loadImage(backImage, "jy_title_back");
        backImage.setOnClickListener(new GiftBackClickListener(this));
    }

}
