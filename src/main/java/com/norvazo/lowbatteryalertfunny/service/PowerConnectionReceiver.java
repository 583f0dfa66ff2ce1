/*
 * On each battery-changed broadcast, computes the charge fraction and shows an overlay alert
 * dialog when it is at or below the stored threshold, differs from the last recorded fraction and
 * the device is not charging. Whether or not it alerts, it refreshes a notification with level,
 * health, temperature and voltage, and posts a sticky EventBus event with the raw readings. The
 * fields content, bg and data are shared by onReceive, displayAlert and setFont. setFont reads
 * data, so data must be loaded before it runs, which displayAlert does.
 */
package com.norvazo.lowbatteryalertfunny.service;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.batteryindicator.Notifications;
import com.norvazo.lowbatteryalertfunny.common.bitmap.BitmapCaching;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.CommonUtils;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;
import com.norvazo.lowbatteryalertfunny.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class PowerConnectionReceiver extends BroadcastReceiver {
    /**
     * Thumbnails loaded in displayAlert. Both dialog buttons reset them to null when the dialog
     * closes.
     */
    Bitmap content, bg;
    /**
     * Settings snapshot from DataConfigs. It is reloaded in onReceive and again in displayAlert,
     * and read by setFont for the font name.
     */
    Data data;
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Loaded before the action check, so this also happens for broadcasts that return early.
        data = DataConfigs.getInstance(context).getData();
        if (!intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) return;

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // For example, level 15 and scale 100 give 0.15. If both extras are missing, -1 / -1 gives
        // 1.0, which stays above any threshold up to 100, so there is no alert.
        float percent = (float) level / scale;

        // percent_noti is a whole percentage, e.g. 20 becomes 0.20. The last_percent check stops
        // repeated broadcasts at the same level from re-alerting, while each new level at or below
        // the threshold alerts again. The threshold is compared as a float, as percent is, so the
        // threshold level itself alerts.
        if (percent <= (float) (data.percent_noti / 100.0) && data.last_percent != percent) {
            // Saved before the charging check. A level first reached while charging is therefore
            // recorded and will not alert later at that same level after unplugging.
            data.last_percent = percent;
            DataConfigs.getInstance(context).saveData(data);

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so it never triggers the dialog.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            if (!isCharging) {
                // Converts the fraction back to a whole percent by truncating toward zero, for
                // example 0.2 becomes 20.
                displayAlert(context, (int) (100 * percent));
            }
        }

        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int vol = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // BatteryManager reports temperature in tenths of a degree and voltage in millivolts. For
        // example, 312 becomes "31.2°C" and 3850 becomes "3.85V". The level is shown raw, without
        // dividing by scale.
        new Notifications(context).showNoti(level + "%", getHealthString(context, health), temp / 10.0 + "°C", vol / 1000.0 + "V");
        // A sticky post keeps the latest event, so a subscriber that registers later still
        // receives it. The event carries the raw, unconverted units.
        EventBus.getDefault().postSticky(new EventGetBatteryIndicator(temp, health, vol, tech, level));
    }

    /**
     * Only cold, good and overheat get their own text. Every other BatteryManager health code,
     * including unknown, shows the "bad" text.
     */
    private String getHealthString(Context context, int health) {
        String result = "";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                result = context.getResources().getString(R.string.title_battery_cold);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                result = context.getResources().getString(R.string.title_battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                result = context.getResources().getString(R.string.title_battery_overheat);
                break;
            default:
                result = context.getResources().getString(R.string.title_battery_bad);
        }
        return result;
    }

    /**
     * Shows the alert for a whole-percent value. Each text is the stored setting passed through
     * CommonUtils.valueOrDefault, with a string resource as the fallback. The left button also
     * opens MainActivity.
     */
    public void displayAlert(final Context context, int percent) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come before setFont, which reads data.font.
        data = DataConfigs.getInstance(context).getData();
        dialog.setContentView(R.layout.dialog_layout);
        setFont(context, dialog);

        final ImageView ivContent = (ImageView) dialog.findViewById(R.id.ivContent);
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        final TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        final TextView tvPinPercent = (TextView) dialog.findViewById(R.id.tvPinPercent);
        final TextView btnOk = (TextView) dialog.findViewById(R.id.btnOK);
        final TextView btnLeft = (TextView) dialog.findViewById(R.id.btnLeftButton);


        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons drop the bitmap references before dismissing the dialog.
                content = bg = null;
                dialog.dismiss();
            }
        });

        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                content = bg = null;
                dialog.dismiss();
                // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
                // not an Activity, as with a receiver's context.
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK));
            }
        });

        // Thumbnails stored under "content" and "background" are copied into the in-memory
        // BitmapCaching under the same keys. Only "content" is displayed, and it is read back from
        // that cache rather than used directly.
        content = ImageCaching.getInstance(context, "content").getThumbnail();
        bg = ImageCaching.getInstance(context, "background").getThumbnail();
        if (content != null) {
            BitmapCaching.getInstance(context).addBitmapToMemoryCache("content", content);
            ivContent.setImageBitmap(BitmapCaching.getInstance(context).getBitmapFromMemCache("content"));
        }

        if (bg != null) {
            BitmapCaching.getInstance(context).addBitmapToMemoryCache("background", bg);
        }

        tvTitle.setText(CommonUtils.valueOrDefault(data.title, context.getResources().getString(R.string.title_title)));
        tvContent.setText(CommonUtils.valueOrDefault(data.content, context.getResources().getString(R.string.title_content)));
        // With no percent title set, the formatted title_pin_percent resource gets, for example,
        // "15%". Otherwise a title "X" with percent 15 shows "X (15%)".
        if (CommonUtils.isNullOrEmpty(data.percent_title)) {
            tvPinPercent.setText(String.format(context.getResources().getString(R.string.title_pin_percent), percent + "%"));
        } else {
            tvPinPercent.setText(data.percent_title + " (" + percent + "%)");
        }
        btnOk.setText(CommonUtils.valueOrDefault(data.button_title, context.getResources().getString(R.string.title_button)));
        btnLeft.setText(CommonUtils.valueOrDefault(data.button_left_title, context.getResources().getString(R.string.title_left_button)));

        // Makes the dialog a system-level overlay window, so it can appear without an activity
        // window. Android requires the SYSTEM_ALERT_WINDOW permission for this type.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        dialog.show();
    }

    /**
     * Opens the system battery usage screen through ACTION_POWER_USAGE_SUMMARY.
     */
    public void openOptionsBatt(final Context context) {
        Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        context.startActivity(intentBatteryUsage);
    }

    private void setFont(Context mContext, Dialog dialog) {

        // Uses the stored font name, falling back to RIXLOVEFOOL. markAsIconContainer applies it
        // to the view tree under R.id.main.
        Typeface iconFont = FontUtils.getTypeface(mContext, CommonUtils.valueOrDefault(data.font, FontUtils.RIXLOVEFOOL));
        FontUtils.markAsIconContainer(dialog.findViewById(R.id.main), iconFont);
    }
}
