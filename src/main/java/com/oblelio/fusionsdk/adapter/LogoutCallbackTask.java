/*
 * Runs on the UI thread after LogoutDelayTask's pause and reports the stored logout outcome to its
 * listener; on success it first sets the logout state in FsLocalSaveHelper.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;

final class LogoutCallbackTask implements Runnable {
  LogoutCallbackTask(LogoutDelayTask task) {
    this.task = task;
  }

  final LogoutDelayTask task;

  @Override
  public final void run() {
    if (task.success) {
      FsLocalSaveHelper.getInstance().setLogoutState(true);
      this.task.listener.onLogoutSuccess();
      return;
    }

    this.task.listener.onLogoutFailed(FusionErrType.FS_SDK_ERR, this.task.errorCode, this.task.errorMessage);
  }
}
