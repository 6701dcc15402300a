/*
 * User center page with two rows and back/close icons. Back and close finish the hosting activity.
 * The bind-phone row opens PhoneRegisterFragment with iS_FINISH set to false, and the
 * modify-password row opens ModifyPasswordFragment. Views are found by tag in onContentReady,
 * styled through the base loaders and routed to a single onClick. New pages are added on top of
 * this one, in the container found through the lwsdk layout, so this page stays underneath.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblelio.fusionsdk.resource.base.BaseFragment;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

/**
 * 手机用户中心
 */
@SuppressWarnings("ResourceType")
public final class UserCenterFragment extends BaseFragment implements
        OnClickListener {

    /**
     * Kept as fields so onClick can match the clicked view by identity.
     */
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout modifyPasswordLayout;
    private ImageView backImage;
    private ImageView deleteImage;

    /**
     * Reports fragment type 16. The cast requires the host to be an ObleLioSDKAcitivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, "jy_kkuu_fragment_users_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(16);
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void onContentReady(View view) {
        // Every tag below must exist in the layout, since the views are used without null checks.
        super.onContentReady(view);
        bindPhoneLayout = (RelativeLayout) view
                .findViewWithTag("users_fragment_bind_phone_rl");
        modifyPasswordLayout = (RelativeLayout) view
                .findViewWithTag("users_fragment_modify_psd_rl");
        backImage = (ImageView) view
                .findViewWithTag("users_fragment_back_im");
        deleteImage = (ImageView) view
                .findViewWithTag("users_fragment_delete_im");

        TextView bindPhoneTitle = (TextView) view
                .findViewWithTag("users_fragment_bind_phone_tv");
        TextView modifyPasswordTitle = (TextView) view
                .findViewWithTag("users_fragment_modify_psd_tv");
        ImageView bindPhoneArrowImage = (ImageView) view
                .findViewWithTag("users_fragment_bind_phone_arrow_im");
        ImageView modifyPasswordArrowImage = (ImageView) view
                .findViewWithTag("users_fragment_modify_psd_arrow_im");
        TextView versionTitle=(TextView) view
                .findViewWithTag("users_fragment_version_tv");

        loadImage(backImage, "jy_title_back");
        loadImage(deleteImage, "jy_delete_bg");
        setBackgroundImage(bindPhoneLayout, "jy_dr_common_edittext_gray_bg");
        setBackgroundImage(modifyPasswordLayout, "jy_dr_common_edittext_gray_bg");
        // The two row titles get icons through loadTextIcon, while the arrows and title icons use
        // loadImage.
        loadTextIcon(bindPhoneTitle, "jy_bind_phone");
        loadTextIcon(modifyPasswordTitle, "jy_settings");
        loadImage(bindPhoneArrowImage, "jy_arrow_right");
        loadImage(modifyPasswordArrowImage, "jy_arrow_right");
        bindPhoneLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        // The version label is a fixed string in code.
        versionTitle.setText("版本号：2.1.0");


    }

    /**
     * There is no click debounce here, so each tap on a row adds one more fragment.
     */
    public void onClick(View view) {
        if (view == backImage || view == deleteImage) {
            getActivity().finish();
        } else if (view == bindPhoneLayout) {
            PhoneRegisterFragment fragment = new PhoneRegisterFragment();
            Bundle bundle = new Bundle();
            // The key is spelled exactly iS_FINISH, and the receiving fragment must read the same
            // key.
            bundle.putBoolean("iS_FINISH", false);
            fragment.setArguments(bundle);
            View container = ResourceManager.getInstance(getActivity()).inflateLayout(
                    "lwsdk").findViewWithTag("container");
            // add rather than replace keeps this fragment in the back of the container beneath the
            // new page.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), fragment).commit();
        } else if (view == modifyPasswordLayout) {
            ModifyPasswordFragment fragment = new ModifyPasswordFragment();
            View container = ResourceManager.getInstance(getActivity()).inflateLayout(
                    "lwsdk").findViewWithTag("container");
            // The password page is added the same way, with no arguments.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), fragment).commit();
        }

    }

}
