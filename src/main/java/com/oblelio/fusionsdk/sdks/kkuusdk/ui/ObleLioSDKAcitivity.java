package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.oblelio.fusionsdk.resource.util.ResourceManager;

/**
 * Hosts the SDK's pages in the "container" view of layout lwsdk. The intent's fragment_type picks
 * the first page: 11 login, 14 help, 15 gift, 16 user center; a type with no page closes it.
 */
public class ObleLioSDKAcitivity extends FragmentActivity {
    /**
     * The type of the page on show; each page sets it when it is created.
     */
    int fragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = ResourceManager.getInstance(this).inflateLayout("lwsdk");
        setContentView(root);
        Fragment page = createPage(getIntent().getIntExtra("fragment_type", 0));
        if (page == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(root.findViewWithTag("container").getId(), page).commit();
        }
    }

    private static Fragment createPage(int type) {
        switch (type) {
            case 11:
                return new AccountDialog();
            case 14:
                return new HelpFragment();
            case 15:
                return new GiftFragment();
            case 16:
                return new UserCenterFragment();
            default:
                return null;
        }
    }

    public void setFragmentType(int type) {
        fragmentType = type;
    }
}
