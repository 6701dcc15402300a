package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The game's SDK configuration, read from assets/fusion_config.json: its app id, the channel SDK's
 * name and that SDK's params.
 */
public final class FusionConfigHelper {
    public static final String CONFIG_FILE = "fusion_config.json";

    private static FusionConfigHelper instance = new FusionConfigHelper();

    private int fsAppId;
    private String sdkName;
    private final Map<String, String> sdkParams = new HashMap<String, String>();

    public static FusionConfigHelper getInstance() {
        return instance;
    }

    /**
     * Reads the configuration file; a missing or broken file is logged and leaves no SDK name.
     */
    public void loadConfig(Context context) {
        try {
            JSONObject config = new JSONObject(JyUtil.readText(context.getAssets().open(CONFIG_FILE)));
            fsAppId = config.getInt("fs_app_id");
            sdkName = config.getString("sdk_name");
            sdkParams.clear();
            JSONObject params = config.optJSONObject("sdk_params");
            Iterator<String> keys = params == null ? null : params.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                sdkParams.put(key, params.getString(key));
            }
        } catch (Exception e) {
            JyLog.e("FusionConfigHelper, cannot read " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
    }

    public String getSdkName() {
        return sdkName;
    }

    public int getFsAppID() {
        return fsAppId;
    }

    public String getSdkParam(String name) {
        return sdkParams.get(name);
    }
}
