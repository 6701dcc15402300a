/*
 * Applies a password change once the server has answered. On code 0 it seals the new password from
 * the page's input with AccountDialog's seed. It writes the result for the account KkuuSdkConfig
 * holds into the SD card copy of the database, if the card is mounted and the file already exists.
 * It then writes it into the app's own database, closes the page and shows the server's message.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.oblelio.fusionsdk.database.DatabaseHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.JyUtil;

import java.io.File;
import java.util.Map;

final class ModifyPasswordResultRunnable implements Runnable {
    final Map result;
    final ModifyPasswordFragment owner;

    ModifyPasswordResultRunnable(ModifyPasswordFragment owner, Map result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // Only code 0 acts; with any other code nothing is saved, the page stays open and no
        // message is shown.
        int code = (Integer) result.get("code");
        String msg = (String) result.get("msg");


        if (code == 0) {
            KkuuSdkConfig.getInstance().markResumed();

            SQLiteDatabase database;
            // 存储用户
            String account = KkuuSdkConfig.getInstance().getAccount();
            String nowPassword = owner.newPasswordInput.getText().toString().trim();

            // 加密为密文
            byte[] sourceBytes = JyUtil.encrypt(nowPassword, AccountDialog.PASSWORD_SEED);
            String encryptPassword = "";
            if (sourceBytes != null) {
                encryptPassword = JyUtil.parseByte2HexStr(sourceBytes);
            }


            // 更新SD卡上的数据库
            if (JyUtil.isSDMOUNTED()) {
                File sdPathFile = Environment.getExternalStorageDirectory();
                File directoryFile = new File(sdPathFile, "jygamesdk/db");
                File sdCardFile = new File(directoryFile, "jygame_sdk.db");
                // The card file is never created here; without it, only the app database is
                // updated.
                if (sdCardFile.exists()) {
                    database = SQLiteDatabase.openOrCreateDatabase(sdCardFile.getPath(), null);
                    ModifyPasswordFragment.saveLocalAccount(database, account, encryptPassword);
                    if (database.isOpen()) {
                        database.close();
                    }
                }
            }

            // 更新本地数据库
            database = new DatabaseHelper(owner.getActivity()).getWritableDatabase();
            ModifyPasswordFragment.saveLocalAccount(database, account, encryptPassword);
            if (database.isOpen()) {
                database.close();
            }

            owner.closeFragment();

            // 提示修改成功
            JyUtil.showTip(owner.getActivity(), msg);
        }
    }
}
