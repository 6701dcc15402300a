/*
 * Runs FusionSDK end to end against the StubControl servers under Robolectric. Each test begins
 * from the fresh state that SdkTestSupport sets up, drives the SDK through its public calls, and
 * waits with waitFor until a listener callback has been recorded or a request has reached a server
 * path. settle gives stray work time to finish, so that assertions about what did not happen, such
 * as a second activation or a second logout, mean something.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkEntry;
import com.oblelio.stubs.StubControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKTest extends SdkTestSupport {

    /**
     * Searches every log entry that Robolectric captured for the substring.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The network error dialog shown after the given one; the loading dialog is an AlertDialog too. */
    private static AlertDialog nextErrorDialog(AlertDialog previous) {
        // Passing null as previous accepts the first showing error dialog. A ProgressDialog is
        // skipped because it is an AlertDialog subclass.
        waitFor(() -> latestAlert() != previous && !(latestAlert() instanceof ProgressDialog) && latestAlert().isShowing());
        return latestAlert();
    }

    @Test
    public void initLoadsTheConfigurationAndActivatesOnce() {
        init();
        assertEquals("kkuu", FusionSDK.getInstance().getSdkName());
        waitFor(() -> received("api/activate.do").size() == 1);
        assertEquals("kkuu", received("api/activate.do").get(0).get("sdk_name"));
        settle();
        // A second init on the same instance must report initSuccess again without sending a
        // second activation request.
        FusionSDK.getInstance().init(game, new FsInitParams(), listener);
        settle();
        // settle runs first, so a late second activate.do request would already have been counted.
        assertEquals(1, received("api/activate.do").size());
        assertEquals(2, calls.stream().filter("initSuccess"::equals).count());
    }

    @Test
    public void logoutSucceedsOnlyOnceAfterALogin() throws Exception {
        init();
        FusionSDK.getInstance().logout(game);
        settle();
        // With nobody logged in, logout gives no logoutSuccess.
        assertFalse(calls.contains("logoutSuccess"));

        // Registers the account on the stub server so that loginAs can succeed.
        StubControl.call("add_account", "name", "player01", "password", "secret01");
        loginAs("player01", "secret01");
        FusionSDK.getInstance().logout(game);
        waitFor(() -> calls.contains("logoutSuccess"));
        // A second logout after success must not produce another callback; the count below stays
        // at 1.
        FusionSDK.getInstance().logout(game);
        settle();
        assertEquals(1, calls.stream().filter("logoutSuccess"::equals).count());
    }

    @Test
    public void rolesGoToCreateRoleOrLoginRoleAndTheTracker() {
        init();
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleID("r7");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setServerID(3);
        role.setDataType(GameRoleInfo.COMMIT_CREATE_ROLE);
        FusionSDK.getInstance().submitGameRoleInfo(game, role);
        waitFor(() -> received("api/createRole.do").size() == 1);
        Map<String, Object> created = received("api/createRole.do").get(0);
        assertEquals("r7", created.get("role_id"));
        assertEquals("Hero", created.get("role_name"));
        // The server side decodes whole numbers as Long, so the expected values are long literals.
        assertEquals(12L, created.get("role_level"));
        assertEquals(3L, created.get("server_id"));
        // The same submission also reaches LifecycleTracker; type 1 is the value
        // COMMIT_CREATE_ROLE carries here.
        assertTrue(logged("onRoleInfo type=1 role=r7"));

        // A type other than create goes to loginRole.do with data_type 2, and createRole.do is not
        // called again.
        role.setDataType(GameRoleInfo.COMMIT_LEVEL_UP);
        FusionSDK.getInstance().submitGameRoleInfo(game, role);
        waitFor(() -> received("api/loginRole.do").size() == 1);
        assertEquals(2L, received("api/loginRole.do").get(0).get("data_type"));
        assertEquals(1, received("api/createRole.do").size());
    }

    @Test
    public void exitsOnTheDialogsConfirmAndNotOnItsCancel() {
        init();
        FusionSDK.getInstance().exit(game);
        // Cancel closes the exit dialog without any exit callback.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(calls.contains("exitSuccess"));
        assertFalse(latestAlert().isShowing());

        FusionSDK.getInstance().exit(game);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> calls.contains("exitSuccess"));
    }

    @Test
    public void lifecycleCallsAndQueriesReachTheAdapter() {
        init();
        FusionSDK sdk = FusionSDK.getInstance();
        sdk.onStart(game);
        sdk.onResume(game);
        sdk.onPause(game);
        sdk.onStop(game);
        sdk.onDestroy(game);
        for (String event : new String[] {"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(event, logged("LifecycleTracker, " + event));
        }
        sdk.setIsLandScape(false);
        // The kkuu adapter answers each query with false or null; showUserCenter only has to
        // complete without throwing.
        assertFalse(sdk.adapter.isLandScape());
        assertFalse(sdk.isShowExitDialog());
        assertFalse(sdk.isShowUserCenter());
        assertFalse(sdk.checkNeedLoginView());
        assertFalse(sdk.isSupportMethod("any"));
        assertNull(sdk.callFunction(game, 1, "x"));
        assertNull(sdk.getExtrasConfig("key"));
        assertNull(sdk.queryUserInfo());
        sdk.showUserCenter(game, true);
    }

    @Test
    public void checkSdkHandsCodeZeroToItsCallbackAndFailsOtherwise() {
        init();
        BaseAdapter adapter = KkuuSdkConfig.getInstance().getAdapter();
        List<Map> answers = Collections.synchronizedList(new java.util.ArrayList<>());
        // An answer with code zero reaches the callback as a Map, here holding sdk_state "open".
        adapter.callCheckSdk(game, Collections.singletonMap("sdk_name", "kkuu"), answers::add);
        waitFor(() -> answers.size() == 1);
        assertEquals("open", answers.get(0).get("sdk_state"));

        Map<String, Object> wrongApp = new HashMap<>();
        wrongApp.put("fs_app_id", 99);
        adapter.callCheckSdk(game, wrongApp, answers::add);
        // The stub server refuses app id 99 with code 1001. The SDK reports this as initFailed
        // with state 2 and does not call the callback, so answers stays at 1.
        waitFor(() -> calls.contains("initFailed 2 1001 unknown fs_app_id 99"));
        assertEquals(2, received("api/checkSdk.do").size());
        assertEquals(1, answers.size());
    }

    @Test
    public void aServerThatDoesNotAnswerShowsTheRetryDialog() throws Exception {
        FsInitParams params = new FsInitParams();
        // Type 1 gives an error dialog with both a cancel and a retry button.
        params.networkErrorReconnectType = 1;
        FusionSDK.getInstance().init(game, params, listener);
        waitFor(() -> calls.contains("initSuccess"));
        BaseAdapter adapter = KkuuSdkConfig.getInstance().getAdapter();
        List<Map> answers = Collections.synchronizedList(new java.util.ArrayList<>());

        // "down" stops the stub server from answering, which makes the call end in a network
        // error.
        StubControl.call("down", "down", true);
        adapter.callCheckSdk(game, Collections.emptyMap(), answers::add);
        AlertDialog cancelled = nextErrorDialog(null);
        Button cancel = cancelled.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancel.getVisibility() == android.view.View.VISIBLE);
        cancel.performClick();
        // Cancel turns the network error into initFailed with state 3 and code 3.
        waitFor(() -> calls.contains("initFailed 3 3 调用SDK的API函数发生网络错误"));

        adapter.callCheckSdk(game, Collections.emptyMap(), answers::add);
        AlertDialog retried = nextErrorDialog(cancelled);
        // The server comes back before retry is pressed, so the retried request succeeds and the
        // callback gets exactly one answer.
        StubControl.call("down", "down", false);
        retried.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> answers.size() == 1);

        // Type 2 has no cancel button.
        params.networkErrorReconnectType = 2;
        // The field is changed on the same object that init was given, and the next error dialog
        // reflects it, so the SDK reads it from that object.
        StubControl.call("down", "down", true);
        adapter.callCheckSdk(game, Collections.emptyMap(), answers::add);
        assertFalse(nextErrorDialog(retried).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aLoginThatTheApiServerRefusesFailsWithItsCode() {
        init();
        FusionSDK.getInstance().login(game, "kkuu");
        // A token the API server does not accept fails the login with code 1005, and no login UUID
        // is saved.
        KkuuSdkConfig.getInstance().getAdapter().afterLoginSDK(game,
                KkuuSdkEntry.createLoginAccount("player01", "acc-forged"), "kkuu", null);
        waitFor(() -> calls.contains("loginFailed 3 1005 account token is not valid"));
        assertNull(FsLocalSaveHelper.getInstance().getLoginUUID());
    }
}
