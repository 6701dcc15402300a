/*
 * These tests check the KKUU float button. Setup shows it through FusionSDK.showFloatView and
 * keeps the FloatViewManager singleton, whose floatView, layoutParams and idleTime fields are read
 * and set directly. The tests tap views by tag and check that menu entries start
 * ObleLioSDKAcitivity with a given fragment_type. They also check that hiding and exit remove the
 * button and that idle ticks move it to the edge.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.SdkTestSupport;
import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest extends SdkTestSupport {
    private FloatViewManager manager;

    @Before
    public void showTheFloatView() {
        init();
        FusionSDK.getInstance().showFloatView(game, true);
        // The manager is fetched only after settling, once showing the button has run.
        settle();
        manager = FloatViewManager.getInstance();
    }

    /** Taps a menu entry and opens the page that it starts. */
    private ObleLioSDKAcitivity openEntry(String tag, int type) {
        // The first click opens the menu and the second taps the entry; the started intent is
        // peeked so that `openStarted` can still use it.
        manager.floatView.findViewWithTag("float_view_icon_im").performClick();
        manager.floatView.findViewWithTag(tag).performClick();
        Intent intent = shadowOf(game.getApplication()).peekNextStartedActivity();
        // The fragment_type values seen here are 16 for the account, 15 for gifts, 17 for the
        // forum and 14 for help; a missing extra reads 0.
        assertEquals(type, intent.getIntExtra("fragment_type", 0));
        return openStarted(game, ObleLioSDKAcitivity.class).get();
    }

    @Test
    public void theButtonSitsInTheWindowAndItsMenuOpensThePages() {
        assertTrue(manager.floatView.isAttachedToWindow());
        View menu = manager.floatView.findViewWithTag("float_view_menu_ly");
        assertEquals(View.GONE, menu.getVisibility());
        manager.floatView.findViewWithTag("float_view_icon_im").performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // This tap closes the menu again, because `openEntry` opens it itself.
        manager.floatView.findViewWithTag("float_view_icon_im").performClick();

        ObleLioSDKAcitivity userCenter = openEntry("float_view_account_ly", 16);
        view(userCenter, "users_fragment_back_im").performClick();
        assertTrue(userCenter.isFinishing());
        ObleLioSDKAcitivity userCenter2 = openEntry("float_view_account_ly", 16);
        view(userCenter2, "users_fragment_delete_im").performClick();
        assertTrue(userCenter2.isFinishing());

        ObleLioSDKAcitivity gift = openEntry("float_view_gift_ly", 15);
        view(gift, "gift_fragment_back_im").performClick();
        assertTrue(gift.isFinishing());

        // The forum entry's page finishes as soon as it opens.
        assertTrue(openEntry("float_view_forum_ly", 17).isFinishing());

        ObleLioSDKAcitivity help = openEntry("float_view_help_ly", 14);
        WebView web = view(help, "help_fragment_wv");
        // The help page loads the help address with fs_app_id 10001 and game_id 2001 in its query.
        assertEquals("http://sdk2.vendor.example/api/help.do?fs_app_id=10001&game_id=2001",
                shadowOf(web).getLastLoadedUrl());
        view(help, "help_fragment_back_im").performClick();
        assertTrue(help.isFinishing());

        // The close button puts the idle count back to 1 and starts no page.
        manager.idleTime = 5;
        manager.floatView.findViewWithTag("float_view_close_im").performClick();
        assertEquals(1, manager.idleTime);
        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hidingAndExitTakeTheButtonAway() {
        FusionSDK.getInstance().showFloatView(game, false);
        settle();
        assertFalse(manager.isFloatVisible());
        // The view is kept so the test can check it is detached after exit has cleared the field.
        View button = manager.floatView;

        FusionSDK.getInstance().exit(game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(manager.floatView);
        assertFalse(button.isAttachedToWindow());
        assertTrue(calls.contains("exitSuccess"));
    }

    @Test
    public void tenIdleTicksMoveTheButtonToTheNearerEdgeAndATapRestartsTheCount() {
        assertEquals(0, manager.layoutParams.x);
        // Ten idle ticks trigger the move; x starts at 0, so the left edge is the nearer one.
        manager.idleTime = 10;
        waitFor(() -> manager.layoutParams.x < 0);
        // Two thirds of the button's 48 dp width is pushed off screen; if toPx gives 48, x becomes
        // -96 / 3 = -32.
        assertEquals(-com.oblelio.fusionsdk.util.ScreenUtil.dip.toPx(48.0F) * 2 / 3, manager.layoutParams.x);
        manager.idleTime = 7;
        manager.floatView.findViewWithTag("float_view_icon_im").performClick();
        assertEquals(1, manager.idleTime);
    }
}
