/*
 * These tests drive the KKUU login pages shown in ObleLioSDKAcitivity. They type into views and
 * click them by tag, then check the loginSuccess callbacks in `calls`, the requests the API server
 * received, toasts, StubControl's account records, and the password kept locally in table
 * jyid_game. `savedPassword` reads that table through DatabaseHelper and reverses the hex and
 * JyUtil sealing. Each test starts from `init` and the account player01.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.SdkTestSupport;
import com.oblelio.fusionsdk.database.DatabaseHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.stubs.StubControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest extends SdkTestSupport {

    @Before
    public void initWithAnAccount() throws Exception {
        init();
        StubControl.call("add_account", "name", "player01", "password", "secret01");
    }

    private long logins() {
        // Counts only loginSuccess callbacks, so other callbacks recorded in `calls` don't change
        // the number.
        return calls.stream().filter(c -> c.startsWith("loginSuccess")).count();
    }

    /** The saved password of an account in jyid_game, or null when it is not saved. */
    private String savedPassword(String account) {
        SQLiteDatabase db = new DatabaseHelper(game).getReadableDatabase();
        // Only the first row for the account is read; with no row the method returns null.
        Cursor cursor = db.query("jyid_game", null, "account=?", new String[] {account}, null, null, null);
        String password = null;
        if (cursor.moveToNext()) {
            // game_pwd holds the sealed bytes as a hex string; they are turned back into bytes and
            // decrypted with the same seed before becoming a String.
            byte[] sealed = JyUtil.parseHexStr2Byte(cursor.getString(cursor.getColumnIndex("game_pwd")));
            password = new String(JyUtil.decrypt(sealed, "PASSWORD_SEED_PLACEHOLDER"));
        }
        cursor.close();
        db.close();
        return password;
    }

    @Test
    public void accountAndPasswordLogInSaveTheAccountAndClose() throws Exception {
        ObleLioSDKAcitivity page = loginAs("player01", "secret01");
        Map<String, Object> answer = received("api/loginAccount.do").get(0);
        assertEquals("player01", answer.get("account_name"));
        String uuid = FsLocalSaveHelper.getInstance().getLoginUUID();
        // loginSuccess is recorded as "loginSuccess kkuu <account> <token> <uuid>"; the token is
        // the fourth word of the second recorded call, and the uuid must match the one saved
        // locally.
        assertTrue(calls.toString(), calls.contains("loginSuccess kkuu player01 "
                + calls.get(1).split(" ")[3] + " " + uuid));
        // Tokens from this login carry the prefix "fs-".
        assertTrue(calls.get(1).split(" ")[3].startsWith("fs-"));
        assertTrue(page.isFinishing());
        assertEquals("secret01", savedPassword("player01"));
    }

    @Test
    public void aWrongPasswordShowsTheServersTipAndAnEmptyFieldSendsNothing() {
        ObleLioSDKAcitivity page = openLoginPage();
        type(page, "login_fragment_account_et", "player01");
        // With the password empty, the page refuses on its own with a toast, and nothing reaches
        // api/login.do.
        click(page, "login_fragment_login_btn");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received("api/login.do").size());

        type(page, "login_fragment_password_et", "wrong001");
        click(page, "login_fragment_login_btn");
        // A wrong password shows the server's message as a toast, and the page stays open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(0, logins());
        assertFalse(page.isFinishing());
    }

    @Test
    public void guestLoginLogsInAsTheNewGuest() throws Exception {
        ObleLioSDKAcitivity page = openLoginPage();
        click(page, "login_fragment_guest_btn");
        waitFor(() -> logins() == 1);
        String guest = KkuuSdkConfig.getInstance().getAccount();
        // The guest account name is made up at login and always starts with "guest".
        assertTrue(guest.startsWith("guest"));
        assertTrue(calls.toString(), calls.get(1).startsWith("loginSuccess kkuu " + guest + " "));
        // The password saved locally must match the one the server made for the guest.
        assertEquals(StubControl.call("account", "name", guest).get("password"), savedPassword(guest));
    }

    @Test
    public void aSavedAccountAutoLogsInButNotAfterALogout() {
        ObleLioSDKAcitivity page = openLoginPage();
        // Ticking the auto box before logging in is what lets the next opening log in by itself.
        view(page, "login_fragment_auto_ck").performClick();
        type(page, "login_fragment_account_et", "player01");
        type(page, "login_fragment_password_et", "secret01");
        click(page, "login_fragment_login_btn");
        waitFor(() -> logins() == 1);

        // The saved account fills the page and logs in by itself.
        ObleLioSDKAcitivity again = openLoginPage();
        waitFor(() -> logins() == 2);
        assertEquals("player01", ((TextView) view(again, "login_fragment_account_et")).getText().toString());

        FusionSDK.getInstance().logout(game);
        waitFor(() -> calls.contains("logoutSuccess"));
        // Logout sets a logout state that stops the next auto login, while the saved password
        // still fills the field.
        assertTrue(FsLocalSaveHelper.getInstance().isLogoutState());
        ObleLioSDKAcitivity afterLogout = openLoginPage();
        settle();
        assertEquals(2, logins());
        assertEquals("secret01", ((TextView) view(afterLogout, "login_fragment_password_et")).getText().toString());
    }

    @Test
    public void registeringLogsTheNewAccountIn() throws Exception {
        ObleLioSDKAcitivity page = openLoginPage();
        click(page, "login_fragment_register_tv");
        type(page, "register_fragment_account_et", "newbie_01");
        type(page, "register_fragment_password_et", "pass0001");
        type(page, "register_fragment_password_again_et", "pass0001");
        click(page, "register_fragment_register_btn");
        waitFor(() -> logins() == 1);
        assertTrue(calls.get(1).startsWith("loginSuccess kkuu newbie_01 "));
        // The new account exists on the server with the typed password, and the same password is
        // saved locally.
        assertEquals("pass0001", StubControl.call("account", "name", "newbie_01").get("password"));
        assertEquals("pass0001", savedPassword("newbie_01"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void registrationChecksItsFieldsAndItsCancelDropsTheRequest() {
        ObleLioSDKAcitivity page = openLoginPage();
        click(page, "login_fragment_register_tv");
        // Each row is account, password, repeated password and the expected toast: "abc12" is only
        // 5 characters, "abc!def" has a symbol, "new-bie" has a hyphen and the last pair differs.
        String[][] cases = {
            {"newbie", "abc12", "abc12", "账号和密码不能少于6位"},
            {"newbie", "abc!def", "abc!def", "密码只能为数字和字母"},
            {"new-bie", "abcdef", "abcdef", "账号只能为数字、字母和_"},
            {"newbie", "abcdef", "abcdeg", "前后密码不一致"},
        };
        for (String[] c : cases) {
            type(page, "register_fragment_account_et", c[0]);
            type(page, "register_fragment_password_et", c[1]);
            type(page, "register_fragment_password_again_et", c[2]);
            click(page, "register_fragment_register_btn");
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // Clearing the toasts means a case that shows none reads as null, not as the previous
            // case's text.
            ShadowToast.reset();
            settle();
        }
        assertEquals(0, received("api/login.do").size());

        // The fields are left at newbie, abcdef and abcdeg, so fixing the repeat makes them valid
        // and the click sends a request with a wait dialog.
        type(page, "register_fragment_password_again_et", "abcdef");
        RegisterFragment register = (RegisterFragment) page.getSupportFragmentManager()
                .findFragmentById(view(page, "container").getId());
        view(page, "register_fragment_register_btn").performClick();
        // Cancelling the wait dialog dismisses it and leaves login state 10003 with no login.
        register.waitDialog.findViewById(android.R.id.content).findViewWithTag("jy_login_cancel_bt").performClick();
        settle();
        assertFalse(register.waitDialog.isShowing());
        assertEquals(10003, KkuuSdkConfig.getInstance().getLoginState());
        assertEquals(0, logins());
    }

    @Test
    public void aResetPasswordLogsInAndAWrongCodeIsRefused() throws Exception {
        // player01 is added again, now with a mobile, which the reset page must match.
        StubControl.call("add_account", "name", "player01", "password", "secret01", "mobile", "13800000001");
        ObleLioSDKAcitivity page = openLoginPage();
        click(page, "login_fragment_forget_tv");
        type(page, "reset_fragment_account_et", "player01");
        type(page, "reset_fragment_mobile_et", "13800000001");
        click(page, "reset_fragment_code_btn");
        // The countdown text appears once the code has been sent, so the code can be read from
        // StubControl.
        waitFor(() -> ((TextView) view(page, "reset_fragment_code_btn")).getText().toString().contains("秒后可重新获取"));
        String code = StubControl.code("find_pwd_code", "player01", "13800000001");

        type(page, "reset_fragment_code_et", "000000");
        type(page, "reset_fragment_password_et", "fresh001");
        click(page, "reset_fragment_confirm_btn");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the server's password as it was.
        assertEquals("secret01", StubControl.call("account", "name", "player01").get("password"));

        click(page, "reset_fragment_code_btn");
        // Waits for StubControl to hold a code different from the first, and then types that new
        // one.
        waitFor(() -> !code.equals(codeOrEmpty()));
        type(page, "reset_fragment_code_et", StubControl.code("find_pwd_code", "player01", "13800000001"));
        click(page, "reset_fragment_confirm_btn");
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        // Back on the login page with the account filled in.
        assertEquals("player01", ((TextView) view(page, "login_fragment_account_et")).getText().toString());
        // After the reset the page goes back to login with the account filled in and the password
        // empty.
        assertEquals("", ((TextView) view(page, "login_fragment_password_et")).getText().toString());
        type(page, "login_fragment_password_et", "fresh001");
        click(page, "login_fragment_login_btn");
        waitFor(() -> logins() == 1);
    }

    private String codeOrEmpty() {
        try {
            // StubControl.code throws a checked exception, which a waitFor lambda can't throw, so
            // it is rethrown unchecked, and a null code becomes "".
            String code = StubControl.code("find_pwd_code", "player01", "13800000001");
            return code == null ? "" : code;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user center, as the float menu's first entry opens it after a login. */
    private ObleLioSDKAcitivity openUserCenter() {
        loginAs("player01", "secret01");
        FusionSDK.getInstance().showFloatView(game, true);
        settle();
        ShadowWindowManagerImpl window = Shadow.extract(game.getWindowManager());
        // The float button is taken as the last view added to the game's window manager.
        View floatView = window.getViews().get(window.getViews().size() - 1);
        floatView.findViewWithTag("float_view_account_ly").performClick();
        return openStarted(game, ObleLioSDKAcitivity.class).get();
    }

    @Test
    public void theUserCenterBindsAPhoneWithItsCode() throws Exception {
        ObleLioSDKAcitivity page = openUserCenter();
        click(page, "users_fragment_bind_phone_rl");
        click(page, "phone_fragment_bind_btn");
        // Binding with no number is refused with a toast before any code is asked for.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(page, "phone_fragment_mobile_et", "13900000002");
        click(page, "phone_fragment_code_btn");
        waitFor(() -> ((TextView) view(page, "phone_fragment_code_btn")).getText().toString().contains("秒后可重新获取"));
        type(page, "phone_fragment_code_et", StubControl.code("bind_mobile_code", "player01", "13900000002"));
        click(page, "phone_fragment_bind_btn");
        waitFor(() -> "手机绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("13900000002", StubControl.call("account", "name", "player01").get("mobile"));
        // Back on the user center, which stays open.
        assertNull(page.getWindow().getDecorView().findViewWithTag("phone_fragment_bind_btn"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theUserCenterChangesThePasswordSavedInJyidGame() throws Exception {
        ObleLioSDKAcitivity page = openUserCenter();
        click(page, "users_fragment_modify_psd_rl");
        ModifyPasswordFragment modify = (ModifyPasswordFragment) page.getSupportFragmentManager()
                .findFragmentById(view(page, "container").getId());
        // The old password field is filled in ahead from the saved password.
        assertEquals("secret01", ((TextView) view(page, "modify_psd_fragment_password_old_et")).getText().toString());
        type(page, "modify_psd_fragment_password_new_et", "newpass9");
        type(page, "modify_psd_fragment_password_again_et", "newpass9");
        click(page, "modify_fragment_none_btn");
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass9", StubControl.call("account", "name", "player01").get("password"));
        assertEquals("newpass9", savedPassword("player01"));

        // The page has closed; an answer that still reaches it is dropped.
        settle();
        // Once the page has closed, the fragment is detached and getActivity returns null.
        assertNull(modify.getActivity());
        Map<String, Object> late = new HashMap<>();
        late.put("code", 0);
        late.put("msg", "密码修改成功");
        // A late success answer delivered to the detached fragment must finish without throwing.
        modify.onResult(late);
    }
}
