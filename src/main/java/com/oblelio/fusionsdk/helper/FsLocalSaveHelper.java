/*
 * Process-wide store for SDK session state: init and pay params, listeners, login identity,
 * extension maps, per-key init flags and the logout flag. Other helpers read it through
 * getInstance; for example, ActivationHelper reads the init params and ApiRequestCallback reads
 * the dialog and error-tip switches. Most members are plain getters and setters. The derived
 * getters read from the init params and fall back to fixed defaults until setFsInitParams has been
 * called.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;

import java.util.HashMap;
import java.util.Map;

public class FsLocalSaveHelper {
    private static FsLocalSaveHelper instance;


    private FsLocalSaveHelper () {

    }

    public static FsLocalSaveHelper getInstance(){
        if(instance == null){
            instance = new FsLocalSaveHelper();
        }
        return instance;
    }

    private FsInitParams initParams = null;
    private FsPayParams payParams = null;
    private FsListener listener;
    private FsOverseaListener overseaListener;

    private boolean logoutState = false;

    /**
     * Maps a caller-chosen key to true once that part has finished initializing; nothing here
     * removes entries.
     */
    private Map sdkInitFinished = new HashMap();
    private String loginPlatform;
    private String loginUUID;
    private String loginAccount;

    private Map fsPayExts=null;
    private Map fsLoginExts=null;


    /**
     * Starts as an empty account object rather than null, so getSdkUserLoginRet returns non-null
     * until a caller stores null.
     */
    private ApiLoginAccount sdkUserLoginRet = new ApiLoginAccount();



    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginUUID() {
        return loginUUID;
    }

    public void setLoginUUID(String loginUUID) {
        this.loginUUID = loginUUID;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    /**
     * Calling again with the same key just overwrites true with true.
     */
    public void setSdkInitFinished(String key) {
        this.sdkInitFinished.put(key,true);
    }

    public boolean isSdkInitFinished(String key) {
        // Boolean.TRUE.equals treats an absent key, whose get returns null, as false without
        // unboxing.
        return Boolean.TRUE.equals(sdkInitFinished.get(key));
    }

    public Map getFsPayExts() {
        return fsPayExts;
    }

    public void setFsPayExts(Map fsPayExts) {
        this.fsPayExts = fsPayExts;
    }

    public Map getFsLoginExts() {
        return fsLoginExts;
    }

    public void setFsLoginExts(Map fsLoginExts) {
        this.fsLoginExts = fsLoginExts;
    }

    public boolean isShowErrTip()
    {
        // Before setFsInitParams, no error tips are shown.
        if( initParams != null ) {
            return initParams.showErrTip;
        }

        return false;
    }

    public boolean isShowLoadingDialog() {
        // Loading dialogs stay off until stored init params have showLoadingDialog set.
        if( initParams != null ) {
            return initParams.showLoadingDialog;
        }

        return false;
    }

    public int getLogLevel()
    {
        if( initParams != null ) {
            return initParams.logLevel;
        }

        // Log level defaults to 1 when no init params are stored.
        return 1;
    }

    public String getSdkName()
    {
        // Delegates to FusionConfigHelper; the name does not come from the init params.
        return FusionConfigHelper.getInstance().getSdkName();
    }


    public FsInitParams getFsInitParams() {
        return initParams;
    }

    public void setFsInitParams(FsInitParams initParams) {
        // Replacing the params changes what every derived getter above returns.
        this.initParams = initParams;
    }

    public FsPayParams getFsPayParams() {
        return payParams;
    }

    public void setFsPayParams(FsPayParams fsPayParams) {
        this.payParams = fsPayParams;
    }

    public FsListener getFsListener() {
        return listener;
    }

    public void setFsListener(FsListener fsListener) {
        this.listener = fsListener;
    }

    public FsOverseaListener getFsOverseaListener() {
        return overseaListener;
    }

    public void setFsOverseaListener(FsOverseaListener overseaListener) {
        this.overseaListener = overseaListener;
    }

    public String getInitChannelTag() {
        // Returns null before init params are set, so callers cannot tell that case from a null
        // channel_tag.
        if( initParams != null ) {
            return initParams.channel_tag;
        }

        return null;
    }

    public ApiLoginAccount getSdkUserLoginRet() {
        return sdkUserLoginRet;
    }

    public void setSdkUserLoginRet(ApiLoginAccount sdkUserLoginRet) {
        this.sdkUserLoginRet = sdkUserLoginRet;
    }

    public boolean isLogoutState() {
        return logoutState;
    }

    public void setLogoutState(boolean logoutState) {
        this.logoutState = logoutState;
    }
}
