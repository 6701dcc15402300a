/*
 * Gives every SDK test the same starting point: stub servers that are running and reset, SDK
 * singletons cleared, and a new plain game Activity. It also supplies a listener that records each
 * callback as a string. Helpers poll those records and the servers' received requests while
 * running the main looper, and they act as the player on the SDK's pages by finding views by tag.
 * loginAs chains openLoginPage, type and click, so a test only has to add an account to the server
 * first.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.FloatViewManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;
import com.oblelio.stubs.StubControl;
import com.switfpass.pay.SwiftpassPay;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: the stand-in servers, a fresh SDK state per test, a game activity, a listener
 * that records each callback, and the player's part on the SDK's pages.
 */
public abstract class SdkTestSupport {
    protected Activity game;
    /**
     * A copy-on-write list lets SDK threads add entries while waitFor iterates over them.
     */
    protected final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Each callback becomes a string with its numbers separated by spaces, for example "initFailed
     * 2 1001 unknown fs_app_id 99", which tests compare exactly.
     */
    protected final FsListener listener = new FsListener() {
        public void onInitSuccess() { calls.add("initSuccess"); }
        public void onInitFailed(int s, int c, String d) { calls.add("initFailed " + s + " " + c + " " + d); }
        public void onLoginSuccess(String n, LoginUserInfo u) {
            calls.add("loginSuccess " + n + " " + u.getLoginAccount() + " " + u.getToken() + " " + u.getPlatformUid());
        }
        public void onLoginFailed(String k, int s, int c, String d) { calls.add("loginFailed " + s + " " + c + " " + d); }
        public void onLogoutSuccess() { calls.add("logoutSuccess"); }
        public void onLogoutFailed(int s, int c, String d) { calls.add("logoutFailed"); }
        public void onPaySuccess() { calls.add("paySuccess"); }
        public void onPayFailed(int s, int c, String d) { calls.add("payFailed " + s + " " + c + " " + d); }
        public void onExitSuccess() { calls.add("exitSuccess"); }
        public void onExtendResult(int s, String d) { calls.add("extend " + s); }
    };

    @Before
    public void startServersAndResetSdk() throws Exception {
        StubControl.start();
        StubControl.call("reset");
        // Clearing each "instance" field makes the next getInstance call build a fresh object, so
        // no state carries over from the previous test.
        for (Class<?> type : new Class<?>[] {FusionSDK.class, FsLocalSaveHelper.class, ActivationHelper.class}) {
            setStatic(type, "instance", null);
        }
        KkuuSdkConfig.reset();
        // Sets the class's static payRequesting field to 0 by reflection.
        setStatic(Class.forName("com.oblelio.fusionsdk.request.FusionApiManager"), "payRequesting", 0);
        // Resets the payment stubs to unpaid, with the Alipay app counted as installed.
        PayTask.setPaid(false);
        PayTask.setInstalled(true);
        SwiftpassPay.setPaid(false);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void removeFloatView() {
        // The float view would otherwise stay attached after the test.
        FloatViewManager.getInstance().destroyFloatView();
    }

    /** What the stand-in servers received on a path, for waitFor conditions. */
    protected static List<Map<String, Object>> received(String path) {
        try {
            return StubControl.received(path);
        } catch (Exception e) {
            // The checked exception is wrapped so that received can be used inside BooleanSupplier
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void init() {
        FusionSDK.getInstance().init(game, new FsInitParams(), listener);
        waitFor(() -> calls.contains("initSuccess"));
    }

    /** Runs the UI thread's work until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // On timeout the assertion fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the main looper lets posted UI work and callbacks happen. The sleep gives
            // background request threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void settle() {
        // Takes at least about half a second of idling with no condition to meet, so work still
        // pending before an assertion has time to finish.
        for (int i = 0; i < 25; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the activity that the given one started last. */
    protected static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> type) {
        // The SDK may start its page from the application context, so that is checked before the
        // activity itself.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no activity started", intent != null);
        // setup moves the activity through create, start and resume, which builds its views.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The SDK's login page, as FusionSDK.login opens it. */
    protected ObleLioSDKAcitivity openLoginPage() {
        FusionSDK.getInstance().login(game, "kkuu");
        shadowOf(Looper.getMainLooper()).idle();
        return openStarted(game, ObleLioSDKAcitivity.class).get();
    }

    protected static <T extends View> T view(Activity page, String tag) {
        // Idling first applies pending fragment transactions, so views on a newly shown page can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T found = (T) page.getWindow().getDecorView().findViewWithTag(tag);
        assertTrue("no view " + tag, found != null);
        return found;
    }

    protected static void type(Activity page, String tag, String text) {
        ((TextView) view(page, tag)).setText(text);
    }

    protected static void click(Activity page, String tag) {
        view(page, tag).performClick();
    }

    /** Logs in with a saved-server account through the login page, as a player does. */
    protected ObleLioSDKAcitivity loginAs(String account, String password) {
        ObleLioSDKAcitivity page = openLoginPage();
        type(page, "login_fragment_account_et", account);
        type(page, "login_fragment_password_et", password);
        click(page, "login_fragment_login_btn");
        // Waits for either outcome; the caller checks which one it was.
        waitFor(() -> calls.stream().anyMatch(c -> c.startsWith("loginSuccess") || c.startsWith("loginFailed")));
        return page;
    }
}
