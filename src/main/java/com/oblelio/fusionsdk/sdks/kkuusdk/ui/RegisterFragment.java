/*
 * Account registration page. It finds its views by tag, checks the account and password input, and
 * shows a modal wait dialog. It then calls AccountApi.login with the new-account type and passes
 * itself as the result callback. onResult dismisses the dialog and forwards the map to
 * AccountRegisterResultRunnable on the UI thread. saveAccount writes the account and its encrypted
 * password to the jyid_game table, through a DatabaseHelper created in onCreate and closed in
 * onDestroy. Back and close replace the page with a fresh AccountDialog.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblelio.fusionsdk.database.DatabaseHelper;
import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.resource.util.ResourceManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.api.AccountApi;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Date;
import java.util.Map;

public final class RegisterFragment extends KkuuBaseFragment implements
        OnClickListener {


    /**
     * A new dialog is created on each register tap that passes validation.
     * RegisterWaitDialogCancelListener reads this field directly to dismiss it.
     */
    Dialog waitDialog;

    //密码的小眼睛
    private CheckBox passwordEyeBox;

    //密码2的小眼睛
    private CheckBox passwordAgainEyeBox;

    //账号输入EditView
    EditText accountEdit;

    //密码输入EditView
    EditText passwordEdit;

    //再次输入密码EditView
    private EditText passwordAgainEdit;

    //上一次点击时间
    private long lastClickTime = 0;

    //返回按钮
    private ImageView backImage;

    //关闭按钮
    private ImageView deleteImage;

    //手机快速注册按钮
    private TextView phoneText;

    //开始注册按钮
    private Button registerButton;

    /**
     * Created in onCreate, written by saveAccount and closed in onDestroy.
     */
    DatabaseHelper databaseHelper;

    /**
     * This field and password are overwritten from the trimmed inputs on every register tap,
     * before validation, so they may hold input that was then rejected.
     */
    private String accountName;

    private String password;
    /**
     * Sets up the register layout, creates the database helper and reports fragment type 13. The
     * cast requires the host to be an ObleLioSDKAcitivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, "jy_kkuu_fragment_register_layout");
        databaseHelper=new DatabaseHelper(getActivity());
        ((ObleLioSDKAcitivity)getActivity()).setFragmentType(13);
    }

    /**
     * Every tag looked up here must exist in the layout, because the views are used below without
     * null checks.
     */
    @Override
    public void onContentReady(View view) {
        super.onContentReady(view);
        //关闭
        deleteImage = (ImageView) view
                .findViewWithTag("register_fragment_delete_im");
        //返回
        backImage = (ImageView) view
                .findViewWithTag("register_fragment_back_im");
        //眼睛选择
        passwordEyeBox = (CheckBox) view
                .findViewWithTag("register_fragment_eye1_ck");
        //密码2的眼睛选择
        passwordAgainEyeBox=(CheckBox) view
                .findViewWithTag("register_fragment_eye2_ck");
        //用户名ICON
        ImageView usernameIm = (ImageView) view
                .findViewWithTag("register_fragment_et_user_im");
        //密码ICON
        ImageView passwordIm = (ImageView) view
                .findViewWithTag("register_fragment_et_key_im");
        //密码2ICON
        ImageView passwordTwoIm = (ImageView) view
                .findViewWithTag("register_fragment_et_key2_im");
        //注册按钮下面的文字
        phoneText = (TextView) view
                .findViewWithTag("register_fragment_phone_tv");
        //注册按钮
        registerButton = (Button) view
                .findViewWithTag("register_fragment_register_btn");

        LinearLayout accountLayout = (LinearLayout) view
                .findViewWithTag("register_fragment_account_ly");

        LinearLayout passwordLayout = (LinearLayout) view
                .findViewWithTag("register_fragment_password_ly");

        LinearLayout passwordAgainLayout = (LinearLayout) view
                .findViewWithTag("register_fragment_password_again_ly");


        accountEdit = (EditText) view
                .findViewWithTag("register_fragment_account_et");

        passwordEdit = (EditText) view
                .findViewWithTag("register_fragment_password_et");

        passwordAgainEdit = (EditText) view
                .findViewWithTag("register_fragment_password_again_et");




        loadImage(deleteImage, "jy_delete_bg");
        loadImage(backImage, "jy_title_back");
        loadImage(usernameIm, "jy_et_user");
        loadImage(passwordIm, "jy_et_key");
        loadImage(passwordTwoIm, "jy_et_key");
        // The checked-state selector shows the gray eye when unchecked and the light eye when
        // checked, matching masked and visible text.
        DrawableUtils.setBackground(passwordEyeBox,
                drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        DrawableUtils.setBackground(passwordAgainEyeBox,
                drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        setBackgroundImage(accountLayout, "jy_dr_common_edittext_gray_bg");

        setBackgroundImage(passwordLayout, "jy_dr_common_edittext_gray_bg");

        setBackgroundImage(passwordAgainLayout, "jy_dr_common_edittext_gray_bg");

        deleteImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Each eye box is paired with its own password field.
        bindPasswordToggle(passwordEyeBox, passwordEdit);
        bindPasswordToggle(passwordAgainEyeBox, passwordAgainEdit);
        String firString = "你也可以选择";
        String secString = "手机号码注册";
        String color = "#07a5ff";
        if (!TextUtils.isEmpty(firString) && !TextUtils.isEmpty(secString)) {
            // The colour span runs from the first phrase's length to the full length. Both phrases
            // are 6 characters, so the span is [6, 12) and only the second phrase is coloured.
            char[] arr1 = firString.toCharArray();
            String fullString = firString + secString;
            char[] arr = fullString.toCharArray();
            SpannableStringBuilder style = new SpannableStringBuilder(fullString);
            // 第二段文字着色
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), arr1.length, arr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            phoneText.setText(style);
        }
    }



    /**
     * Attaches a RegisterEyeToggleListener so checking the box reveals editText's content and
     * unchecking masks it.
     */
    private void bindPasswordToggle(CheckBox box, final EditText editText){
        box.setOnCheckedChangeListener(new RegisterEyeToggleListener(this,editText));
    }
    @Override
    public void onClick(View view) {

        // Clicks within 500 ms of the last accepted click are dropped. For example, of clicks at
        // 1000 and 1300 ms only the first runs, and the timestamp moves only on accepted clicks.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            // Back and close behave the same: a reset AccountDialog replaces this fragment.
            if (view == deleteImage || view == backImage) {
                AccountDialog dialog = new AccountDialog();
                dialog.resetState();
                // The container id comes from a freshly inflated lwsdk layout, so the activity's
                // view must use the same id for the replace to land.
                View container = ResourceManager.getInstance(getActivity()).inflateLayout(
                        "lwsdk").findViewWithTag("container");
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(container.getId(), dialog)
                        .commit();
            } else if (view == phoneText) {
                // 点击手机注册不做处理
            } else if (view == registerButton) {

                // Trimming means leading and trailing spaces never count toward the minimum: "
                // abc12 " becomes "abc12" and fails the length check.
                accountName=accountEdit.getText().toString().trim();

                password=passwordEdit.getText().toString().trim();


                String passwordAgain=passwordAgainEdit.getText().toString().trim();

                // The checks stop at the first failure, in this order: lengths, password format,
                // account format, match. So a 5-character account gets the length tip before any
                // format check.
                if (accountName.length() < 6
                        || password.length() < 6) {
                    JyUtil.showTip(getActivity(), "账号和密码不能少于6位");
                    return;
                }

                // The confirmation field is length-checked on its own but shows the same tip.
                if (passwordAgain.length() < 6) {
                    JyUtil.showTip(getActivity(), "账号和密码不能少于6位");
                    return;
                }

                if (!JyUtil.isAWPwdFormat(password)) {
                    JyUtil.showTip(getActivity(), "密码只能为数字和字母");
                    return;
                }

                if (!JyUtil.isAWAccountFormat(accountName)) {
                    JyUtil.showTip(getActivity(), "账号只能为数字、字母和_");
                    return;
                }

                // The comparison is made after trimming, so "abc123 " and "abc123" count as equal.
                if (!password.equals(passwordAgain)) {
                    JyUtil.showTip(getActivity(), "前后密码不一致");
                    return;
                }
                // This is set before the request goes out. The cancel listener overwrites it with
                // 10003.
                KkuuSdkConfig.getInstance().setLoginState(1008);

                // 展示等待窗
                waitDialog = new Dialog(getActivity(),
                        android.R.style.Theme_Translucent_NoTitleBar);
                // The dialog body is inflated by layout name, and its cancel button must carry the
                // tag jy_login_cancel_bt.
                View dialogContentView = ResourceManager.getInstance(getActivity())
                        .inflateLayout("jy_custom_reg_wait_dialog");
                Button cancelButton = (Button) dialogContentView
                        .findViewWithTag("jy_login_cancel_bt");
                cancelButton
                        .setOnClickListener(new RegisterWaitDialogCancelListener(this ));
                waitDialog.setContentView(dialogContentView);
                // The dialog is not cancelable, so the back key leaves it open. Only the cancel
                // button or onResult dismisses it.
                waitDialog.setCancelable(false);
                waitDialog.show();
                // Passing this makes this fragment the callback, so the answer arrives in onResult
                // below.
                AccountApi.getInstance().login(getActivity(), accountName, password, AccountApi.getInstance().NEW_ACCOUNT_TYPE, this);

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the writable database of the helper created in onCreate.
        if(databaseHelper!=null){
            databaseHelper.getWritableDatabase().close();
        }
    }

    @Override
    public void onResult(Map map) {
        // Base-class handling runs before the wait dialog is dismissed.
        super.onResult(map);
        // The wait dialog goes first. Then the result map is handed to
        // AccountRegisterResultRunnable on the UI thread, unless the page has closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Once the fragment is detached, getActivity() is null. The result is then dropped, after
        // the dialog has already been dismissed.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new AccountRegisterResultRunnable(this, map));
    }

    /**
     * 保存账号和加密后的密码到本地数据库
     */
    void saveAccount(String account, String accountPassword) {
        // If encryption returns null, game_pwd is stored as an empty string rather than a hex
        // string.
        byte[] encrypted = JyUtil.encrypt(accountPassword, AccountDialog.PASSWORD_SEED);
        String encryptedPassword;
        if (encrypted != null) {
            encryptedPassword = JyUtil.parseByte2HexStr(encrypted);
        } else {
            encryptedPassword = "";
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Nothing is saved, and no tip is shown, when the database is null or closed.
        if (database != null && database.isOpen()) {
            // Rows are keyed by account: an existing row is updated, so saving the same account
            // twice never adds a second row.
            Cursor cursor = database.query("jyid_game", null, "account=?", new String[]{account}, null, null, null);
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
                // Milliseconds since the epoch at the time of saving.
                values.put("last_login_time", new Date().getTime());
                values.put("game_pwd", encryptedPassword);
                // The update refreshes game_id, last_login_time and game_pwd and leaves the
                // account column as it is.
                database.update("jyid_game", values, "account=?", new String[]{account});
            } else {
                ContentValues values = new ContentValues();
                values.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
                values.put("last_login_time", new Date().getTime());
                values.put("account", account);
                values.put("game_pwd", encryptedPassword);
                // Only a new row sets the account column.
                database.insert("jyid_game", null, values);
            }
            cursor.close();
        }
    }
}
