/*
 * Screen that shows live battery readings and a switch for the lock-screen feature. Readings
 * arrive as sticky EventGetBatteryIndicator events on the EventBus. The activity registers in
 * onStart and unregisters in onStop, so it gets the latest posted event as soon as it becomes
 * visible and none while stopped. The switch state is saved through the DataConfigs singleton and
 * also starts or stops LockScreenService. A share menu item hands a fixed link to FbUtils, whose
 * results come back through onActivityResult and the listener methods.
 */
package com.norvazo.lowbatteryalertfunny.batteryindicator;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.fb.FbUtils;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;
import com.norvazo.lowbatteryalertfunny.lockscreen.service.LockScreenService;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;
import com.eralp.circleprogressview.CircleProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryIndicatorActivity extends AppCompatActivity implements FbUtils.IOnShareFBListener {


    @Bind(R.id.tvVol)
    TextView tvVol;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvTech)
    TextView tvTech;
    @Bind(R.id.tvTemp)
    TextView tvTemp;
    @Bind(R.id.switchLockScreen)
    SwitchCompat switchLockScreen;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so the ViewBinder
     * never sets or clears it.
     */
    CircleProgressView mCircleProgressView;
    FbUtils fbUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_indicator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must come after setContentView, because the binder searches the inflated layout;
        // setFont depends on that layout too.
        ButterKnife.bind(this);
        setFont();

        GAUtils.getInstance(this).trackScreen(getClass().getName());
        fbUtils = new FbUtils(this, this);
        mCircleProgressView = (CircleProgressView) findViewById(R.id.circle_progress_view);
        mCircleProgressView.setTextEnabled(true);
        mCircleProgressView.setInterpolator(new AccelerateDecelerateInterpolator());

        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a save or a service start.
        switchLockScreen.setChecked(DataConfigs.getInstance(this).getData().isLockScreen);
        switchLockScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GAUtils.getInstance(BatteryIndicatorActivity.this).trackAction("Turn on/off lockscreen");
                // Reads the whole stored Data, changes only isLockScreen and writes it back, so
                // the other saved settings survive.
                Data data = DataConfigs.getInstance(BatteryIndicatorActivity.this).getData();
                data.isLockScreen = isChecked;
                DataConfigs.getInstance(BatteryIndicatorActivity.this).saveData(data);
                // Whether the service starts or stops is decided by re-reading the value just
                // saved.
                if (DataConfigs.getInstance(BatteryIndicatorActivity.this).getData().isLockScreen) {
                    startService(new Intent(BatteryIndicatorActivity.this, LockScreenService.class));
                } else {
                    stopService(new Intent(BatteryIndicatorActivity.this, LockScreenService.class));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_battery_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_share) {
            GAUtils.getInstance(this).trackAction("Share Battery Manager");
            shareForFriend();
        }

        // Returns true for every item, including unhandled ones, so no selection reaches the
        // superclass.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from the Facebook result handling is caught here and the activity carries
        // on.
        try {
            fbUtils.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    public void shareForFriend() {
        String imgUrl = "https://lh3.googleusercontent.com/nJwttZJ3HTB3icpM10KiP9LlSy6Cr9NI4lu_yaUHUl36uQ9kBrtwbWiy4I4Ht5YHsg=w300-rw";
        String link = "https://play.google.com/store/apps/details?id=com.norvazo.lowbatteryalertfunny";
        String title = getResources().getString(R.string.title_fb_share_app_title);
        String des = getResources().getString(R.string.title_fb_share_app_content);
        String tag = "lowbatteryalertfunny";
        if (fbUtils != null) {
            fbUtils.shareLinkFb(imgUrl, link, title, des, tag);
        }

    }


    /**
     * Delivered on the main thread because the handler updates views; being sticky, the last
     * posted reading is replayed as soon as onStart registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetBatteryIndicator(EventGetBatteryIndicator eventGetBatteryIndicator) {
        if (eventGetBatteryIndicator != null) {
            // Raw values are scaled, and the 1.0 factor makes the division floating point. A temp
            // of 312 shows as "31.2 °C" and a vol of 4123 as "4.123 V".
            tvTemp.setText((eventGetBatteryIndicator.temp * 1.0 / 10) + " " + "\u00b0C");
            tvVol.setText((eventGetBatteryIndicator.vol * 1.0 / 1000) + " V");
            tvTech.setText(eventGetBatteryIndicator.tech + "");
            tvHealth.setText(getHealthString(eventGetBatteryIndicator.health));
            // The level drives the circular gauge, animated with a duration of 2000.
            mCircleProgressView.setProgressWithAnimation(eventGetBatteryIndicator.level, 2000);
        }
    }

    /**
     * Only GOOD, OVERHEAT and COLD get their own text. Every other code, including unexpected
     * values, shows the bad-battery string.
     */
    private String getHealthString(int health) {
        String s = "";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                s = getResources().getString(R.string.title_battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                s = getResources().getString(R.string.title_battery_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                s = getResources().getString(R.string.title_battery_cold);
                break;

            case BatteryManager.BATTERY_HEALTH_DEAD:
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            default:
                s = getResources().getString(R.string.title_battery_bad);
                break;

        }
        return s;

    }


    private void setFont() {
        Typeface font = FontUtils.getTypeface(this, FontUtils.BASEFUTARA);
        // Needs the layout set in onCreate, since it looks up R.id.main and passes it with the
        // typeface to FontUtils.
        final View v = findViewById(R.id.main);
        FontUtils.markAsIconContainer(v, font);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onStart; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Share outcomes get no handling here; these empty methods exist to meet
     * FbUtils.IOnShareFBListener.
     */
    @Override
    public void onShareFBSuccess() {

    }

    @Override
    public void onShareFBCancle() {


    }

    @Override
    public void onShareFBError() {


    }
}
