/*
 * Drives one whole game session in a Robolectric test. It seeds an account through StubControl and
 * builds GameActivity. It then opens the login page the SDK asked to start, fills and submits the
 * form by view tag, and finally waits for an alert dialog and presses its positive button. Every
 * step advances through idle, which drains the main looper and then gives 20 ms to work that runs
 * off it. Both waits poll at most 500 times.
 */
package com.oblelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;
import com.oblelio.stubs.StubControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game under Robolectric against the stand-in servers, doing the player's part:
 * it types an account and a password into the SDK's login page and confirms
 * the exit dialog. The game prints each callback it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    @Test
    public void play() throws Exception {
        StubControl.start();
        // The calls run in this order: reset first, then add_account with the same name and
        // password that the player types below.
        StubControl.call("reset");
        StubControl.call("add_account", "name", "player01", "password", "secret01");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        Intent loginPage = waitForStart(game);
        // Robolectric only records the intent GameActivity started and does not launch it, so the
        // test builds the login activity from that intent itself.
        ObleLioSDKAcitivity page = Robolectric.buildActivity(ObleLioSDKAcitivity.class, loginPage).setup().get();
        idle();
        System.out.println("[player] types player01 / secret01 and taps the login button");
        ((TextView) page.getWindow().getDecorView().findViewWithTag("login_fragment_account_et")).setText("player01");
        ((TextView) page.getWindow().getDecorView().findViewWithTag("login_fragment_password_et")).setText("secret01");
        page.getWindow().getDecorView().findViewWithTag("login_fragment_login_btn").performClick();

        // Polls for at most 500 idle passes, about 10 s of sleep, until the newest dialog is an
        // AlertDialog; if none appears, the cast below fails.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            idle();
        }
        System.out.println("[player] confirms the exit dialog");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the first started-activity intent recorded on the application, idling before each
     * check; after 500 passes with none it throws.
     */
    private static Intent waitForStart(GameActivity game) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        throw new IllegalStateException("the login page did not open");
    }

    /**
     * Runs every task queued on the paused main looper, then sleeps 20 ms.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
