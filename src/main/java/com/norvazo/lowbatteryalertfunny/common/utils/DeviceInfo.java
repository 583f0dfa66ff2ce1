package com.norvazo.lowbatteryalertfunny.common.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceInfo.
 * Information about device with:
 *      id: device id
 *      os: operation system. (see value in OS enum)
 *      osVer: os version
 */
public class DeviceInfo {

    /**
     * The JSON "os" field carries this int value, not the name, so these numbers must stay fixed.
     */
    public enum OS {
        IOS(0),
        Android(1),
        Blackberry(2),
        Windows(3);

        private int value;
        // Constructor
        OS(int value) {
            this.value = value;
        }

        /**
         * Matching is case-sensitive, and unknown or null names fall back to Android, so "ios"
         * becomes Android.
         */
        public static OS toOSEnum(String myEnumString) {
            OS os;
            try{
                os = OS.valueOf(myEnumString);
            } catch(Exception ex){
                os = OS.Android;
            }
            return os;
        }
    }

    private String deviceId;
    private OS os;
    private String osVer;

    /**
     * <p>Constructor for DeviceInfo.</p>
     *
     * @param context a {@link android.content.Context} object.
     * @param defaultDeviceId a {@link java.lang.String} object.
     */
    public DeviceInfo(Context context, String defaultDeviceId) {
        // set default device id:
        this.deviceId = defaultDeviceId;
        this.os = OS.Android;
        // Stores the SDK level number, such as "30", not the release name.
        this.osVer = String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * <p>Constructor for DeviceInfo.</p>
     *
     * @param deviceId a {@link java.lang.String} object.
     * @param os a {@link DeviceInfo.OS} object.
     * @param osVer a {@link java.lang.String} object.
     */
    public DeviceInfo(String deviceId, OS os, String osVer) {
        this.deviceId = deviceId;
        this.os = os;
        this.osVer = osVer;
    }

    /**
     * <p>toJsonObject.</p>
     *
     * @return a {@link org.json.JSONObject} object.
     * @throws org.json.JSONException if any.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", deviceId);
        // os must be non-null here, or reading os.value throws NullPointerException.
        json.put("os", os.value);
        json.put("osVer", osVer);
        return json;
    }

    /**
     * <p>toJson.</p>
     *
     * @return a {@link java.lang.String} object.
     * @throws org.json.JSONException if any.
     */
    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", deviceId);
        json.put("os", os.value);
        json.put("osVer", osVer);
        // Turns the \" escapes that JSONObject adds inside values back into bare quotes. A value
        // containing a quote therefore differs from toJsonObject().toString().
        return json.toString().replace("\\\"", "\"");
    }

    /**
     * <p>Getter for the field <code>deviceId</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * <p>Getter for the field <code>os</code>.</p>
     *
     * @return a {@link DeviceInfo.OS} object.
     */
    public OS getOs() {
        return os;
    }

    /**
     * <p>Getter for the field <code>osVer</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getOsVer() {
        return osVer;
    }

    /**
     * <p>Setter for the field <code>deviceId</code>.</p>
     *
     * @param deviceId a {@link java.lang.String} object.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * <p>Setter for the field <code>os</code>.</p>
     *
     * @param os a {@link DeviceInfo.OS} object.
     */
    public void setOs(OS os) {
        this.os = os;
    }

    /**
     * <p>Setter for the field <code>osVer</code>.</p>
     *
     * @param osVer a {@link java.lang.String} object.
     */
    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

}
