/*
 * Changes the password of the logged-in account. onContentReady finds the views by tag, styles
 * them, and fills the old password with the one stored for the account in table jyid_game. A
 * confirm click checks the new password locally, then sends the change through AccountApi with
 * this page as callback. onResult lets the base post its tip and then posts
 * ModifyPasswordResultRunnable. saveLocalAccount is the static writer of the same table.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblelio.fusionsdk.database.DatabaseHelper;
import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.sdks.kkuusdk.api.AccountApi;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Date;
import java.util.Map;

public final class ModifyPasswordFragment extends KkuuBaseFragment implements View.OnClickListener {
    /**
     * Time in ms of the last click accepted by onClick; clicks within 500 ms of it are dropped.
     */
    private long lastClickTime = 0;


    private ImageView deleteImage;
    private ImageView backImage;

    private Button cancelButton;
    private Button confirmButton;

    private EditText oldPasswordInput;
    private TextView accountText;
    /**
     * 登陆成功的帐号
     */
    private String account;

    /**
     * Its trimmed text is the new password, which must equal againPasswordInput's.
     */
    EditText newPasswordInput;
    private EditText againPasswordInput;

    private CheckBox eyeOldCheck;
    private CheckBox eyeNewCheck;
    private CheckBox eyeAgainCheck;

    @Override
    public final void onCreate(Bundle saveInstance) {
        // setFragmentType(18) tells the host which page is shown; the cast requires the host to be
        // ObleLioSDKAcitivity.
        setupLayout(saveInstance, "jy_kkuu_fragment_modify_psd_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(18);
    }

    @Override
    public final void onContentReady(View view) {
        super.onContentReady(view);
        // Views are found by tag; a tag missing from the layout leaves a null field, and the calls
        // below then fail.
        deleteImage = (ImageView) view.findViewWithTag("modify_psd_fragment_delete_im");
        backImage = (ImageView) view.findViewWithTag("modify_psd_fragment_back_im");
        eyeOldCheck = (CheckBox) view.findViewWithTag("modify_psd_fragment_eye1_ck");
        eyeNewCheck = (CheckBox) view.findViewWithTag("modify_psd_fragment_eye2_ck");
        eyeAgainCheck = (CheckBox) view.findViewWithTag("modify_psd_fragment_eye3_ck");
        ImageView oldKeyIcon = (ImageView) view.findViewWithTag("modify_psd_fragment_et_key_im");
        ImageView newKeyIcon = (ImageView) view.findViewWithTag("modify_psd_fragment_et_new_key_im");
        ImageView againKeyIcon = (ImageView) view.findViewWithTag("modify_psd_fragment_et_new_key2_im");
        LinearLayout oldPasswordLayout = (LinearLayout) view.findViewWithTag("modify_psd_fragment_password_old_ly");
        LinearLayout newPasswordLayout = (LinearLayout) view.findViewWithTag("modify_psd_fragment_password_new_ly");
        LinearLayout againPasswordLayout = (LinearLayout) view.findViewWithTag("modify_psd_fragment_password_again_ly");
        accountText = (TextView) view.findViewWithTag("modify_psd_fragment_account_tv");
        cancelButton = (Button) view.findViewWithTag("modify_fragment_cancel_btn");
        confirmButton = (Button) view.findViewWithTag("modify_fragment_none_btn");
        oldPasswordInput = (EditText) view.findViewWithTag("modify_psd_fragment_password_old_et");
        newPasswordInput = (EditText) view.findViewWithTag("modify_psd_fragment_password_new_et");
        againPasswordInput = (EditText) view.findViewWithTag("modify_psd_fragment_password_again_et");
        loadImage(deleteImage, "jy_delete_bg");
        loadImage(backImage, "jy_title_back");
        loadImage(oldKeyIcon, "jy_et_user");
        loadImage(newKeyIcon, "jy_et_key");
        loadImage(againKeyIcon, "jy_et_key");
        // Each eye box gets its own checked selector from drawableLoader, which onAttach sets.
        DrawableUtils.setBackground(eyeOldCheck, drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        DrawableUtils.setBackground(eyeNewCheck, drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        DrawableUtils.setBackground(eyeAgainCheck, drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));

        setBackgroundImage(oldPasswordLayout, "jy_dr_common_edittext_gray_bg");
        setBackgroundImage(newPasswordLayout, "jy_dr_common_edittext_gray_bg");
        setBackgroundImage(againPasswordLayout, "jy_dr_common_edittext_gray_bg");

        deleteImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        bindPasswordToggle(eyeOldCheck, oldPasswordInput);
        bindPasswordToggle(eyeNewCheck, newPasswordInput);
        bindPasswordToggle(eyeAgainCheck, againPasswordInput);

        // The account is read once here and onClick uses this copy, so a later change of the
        // config's account is not seen by an open page.
        account = KkuuSdkConfig.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            accountText.setText(KkuuSdkConfig.getInstance().getAccount());
        }

        // 读取库中保存的密码
        String lastPassword = getLastPassword();

        // null when no account is set or nothing usable is stored, which leaves the field empty.
        oldPasswordInput.setText(lastPassword);
    }

    /**
     * 绑定密码显示开关
     */
    private void bindPasswordToggle(CheckBox eye, EditText editText) {
        eye.setOnCheckedChangeListener(new PasswordVisibilityListener(this, editText));
    }

	/**
	 * 获取账号保存的密码
	 *
	 * @return
	 */
    private String getLastPassword() {
        // Finds the first row of jyid_game for the current account, reads game_pwd as a hex
        // string, turns it into bytes and decrypts them with AccountDialog.PASSWORD_SEED. Each
        // failing step leaves the result null: no account, no row, a blank value, or a hex parse
        // or decrypt that gives null.
        SQLiteDatabase database;
        String lastPassword = null;
        Cursor cursor;

        String nowAccount = KkuuSdkConfig.getInstance().getAccount();


        // 账号不为空时，从数据库读取保存的密码
        if (nowAccount != null && nowAccount.length() > 0) {
            // A new helper and database are opened on each call; both the cursor and the database
            // are closed below.
            database = new DatabaseHelper(getActivity()).getWritableDatabase();
            cursor = database.query("jyid_game", null, "account=?", new String[]{nowAccount}, null, null, null);
            // 有该账号保存在数据表
            if (cursor.moveToNext()) {
                String pwd = cursor.getString(cursor.getColumnIndex("game_pwd"));

                if (pwd != null && pwd.trim().length() > 0) {
                    // 解密为明文
                    byte[] sourceBytes = JyUtil.parseHexStr2Byte(pwd);

                    if (sourceBytes != null) {
                        byte[] pwdBytes = JyUtil.decrypt(sourceBytes, AccountDialog.PASSWORD_SEED);
                        if (pwdBytes != null) {
                            // Bytes become text with the platform default charset.
                            lastPassword = new String(pwdBytes);
                        }
                    }
                }
            }
            cursor.close();
            database.close();
        }

        return lastPassword;
    }

    /**
     * 保存账号密码到数据表
     */
    static void saveLocalAccount(SQLiteDatabase database, String account, String password) {
        // Inserts a row for a new account, or updates game_id, last_login_time and game_pwd of an
        // existing one, matching by account. The caller owns the database: nothing happens when it
        // is null or closed, and it stays open afterwards. getLastPassword reads game_pwd back as
        // hex-encoded ciphertext, so the password must be passed in that form. The game info must
        // be set, since its code is stored.
        Cursor cursor;
        if (database != null && database.isOpen()) {
            cursor = database.query("jyid_game", null, "account=?", new String[]{account}, null, null, null);
            // 若帐号存在，更新密码
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
                values.put("last_login_time", new Date().getTime());
                values.put("game_pwd", password);
                database.update("jyid_game", values, "account=?", new String[]{account});
            }
            // 若新用户，直接添加新用户记录
            else {
                ContentValues values = new ContentValues();
                values.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
                values.put("last_login_time", new Date().getTime());
                // Only an insert sets account, since the update already matches rows by it.
                values.put("account", account);
                values.put("game_pwd", password);
                database.insert("jyid_game", null, values);
            }
            cursor.close();
        }
    }


    /**
     * 关闭界面
     */
    final void closeFragment() {
        // The removal is committed for the main thread to apply later, not during this call.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }


    @Override
    public final void onClick(View v) {
        // The first click is always accepted because lastClickTime starts at 0. Example: a click
        // at 1000 ms is taken, and one at 1300 ms is dropped since 300 is not over 500. A dropped
        // click leaves lastClickTime alone, so a click at 1600 ms is taken.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        if (v == deleteImage || v == backImage) {
            closeFragment();
        }// 取消按钮
        else if (v == cancelButton) {
            closeFragment();
        }// 确认按钮
        else if (v == confirmButton) {
            // 输入当前密码
            String lastPassword = oldPasswordInput.getText().toString().trim();
            String nowPassword = newPasswordInput.getText().toString().trim();
            String againPassword = againPasswordInput.getText().toString().trim();

            // 密码长度最少6位
            if (nowPassword.length() < 6) {
                JyUtil.showTip(getActivity(), "密码不能少于6位");
                return;
            }

            // 密码格式正确性
            if (!JyUtil.isAWPwdFormat(nowPassword)) {
                JyUtil.showTip(getActivity(), "密码只能为数字和字母");
                return;
            }

            // 前后密码一致性
            if (!nowPassword.equals(againPassword)) {
                JyUtil.showTip(getActivity(), "前后密码不一致");
                return;
            }

            // 账号为空，提示用户
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(getActivity(), "对不起，您还没有登录哦！", Toast.LENGTH_SHORT).show();

            }

            // 请求账号密码修改验证
            else {
                // This page is the callback, so the server's answer comes back through onResult.
                AccountApi.getInstance().changePassword(getActivity(),
                        account, lastPassword, nowPassword, this);
            }

        }

    }


    @Override
    public final void onResult(Map map) {
        // The base returns early without a tip when the activity is gone; otherwise it posts
        // ErrorTipRunnable, which runs before the runnable posted below.
        super.onResult(map);
        // Checked again because the base gives no sign that it returned early.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ModifyPasswordResultRunnable(this, map));
    }



}
