package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oblelio.fusionsdk.resource.base.BaseFragment;

public final class GiftFragment extends BaseFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.setContentLayout(bundle, "jy_kkuu_fragment_gift_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(15);
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        ImageView backImage = (ImageView) view.findViewWithTag("gift_fragment_back_im");
        setDrawable(backImage, "jy_title_back");
        backImage.setOnClickListener(new BackClickListener(this));
    }

}
