/*
 * Starts the app's background services whenever this receiver gets a broadcast, without checking
 * the intent's action. The battery listener service is always started; the lock screen service
 * starts only when the stored config has the lock screen flag set.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.utils.CommonUtils;
import com.norvazo.lowbatteryalertfunny.service.BatteryChangedService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startServiceIntent(context);
    }

    private void startServiceIntent(Context context) {
        // start lock screen service
        Intent lockScreenIntent = new Intent(context, LockScreenService.class);
        // CommonUtils.valueOrDefault is given false as the fallback for this flag.
        if (CommonUtils.valueOrDefault(DataConfigs.getInstance(context).getData().isLockScreen, false)) {
            context.startService(lockScreenIntent);
        }

        // start service listen battery changed
        Intent batteryIntent = new Intent(context, BatteryChangedService.class);
        context.startService(batteryIntent);
    }
}
