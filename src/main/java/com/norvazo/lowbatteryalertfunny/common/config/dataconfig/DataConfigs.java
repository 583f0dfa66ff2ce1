/*
 * Singleton, created on first use, that keeps one Data record as a JSON string in a named
 * preference storage under a single key. getData returns the defaults from Data's no-argument
 * constructor when the stored string is empty or absent; otherwise Gson parses it. saveData
 * overwrites the whole record, so callers read, modify and save it back.
 */
package com.norvazo.lowbatteryalertfunny.common.config.dataconfig;

import android.content.Context;

import com.norvazo.lowbatteryalertfunny.common.utils.CommonUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.PreferencesUtils;
import com.google.gson.Gson;

public class DataConfigs {
    private Context context;
    private String STORAGE_NAME = "DATA_STORAGE";
    private String KEY = "DATA";

    private static DataConfigs dataConfigs;

    private DataConfigs(Context context) {
        this.context = context;

    }

    /**
     * The Context from the first call is kept for the life of the process; later calls ignore
     * their argument.
     */
    public static DataConfigs getInstance(Context context) {
        if (dataConfigs == null) {
            dataConfigs = new DataConfigs(context);
        }
        return dataConfigs;
    }


    //data
    public void saveData(Data dt) {
        PreferencesUtils.getInstance().setString(context, STORAGE_NAME, KEY, new Gson().toJson(dt));
    }

    public Data getData() {
        Data dt = new Data();
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, STORAGE_NAME, KEY))) {
            dt = new Gson().fromJson(PreferencesUtils.getInstance().getString(context, STORAGE_NAME, KEY), Data.class);
        }
        return dt;
    }


    public void cleanData() {
        // Writes an empty string instead of removing the key, and getData treats that as no data
        // and returns defaults.
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, STORAGE_NAME, KEY))) {
            PreferencesUtils.getInstance().setString(context, STORAGE_NAME, KEY, "");
        }
    }


}
