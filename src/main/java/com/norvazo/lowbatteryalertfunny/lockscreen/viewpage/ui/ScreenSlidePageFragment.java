/*
 * Renders one lock-screen page: the date, a clock with an AM/PM label, a shimmering text, and the
 * battery's temperature, voltage, technology, health and charge level. onCreateView binds the
 * views, applies the Roboto font, starts the shimmer, fills in the date and re-runs setDate
 * whenever the clock's text changes. Battery values arrive as sticky EventGetBatteryIndicator
 * events between onStart and onStop, so the latest posted reading is delivered as soon as the page
 * registers.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.viewpage.ui;

import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.DateUtils;
import com.norvazo.lowbatteryalertfunny.lockscreen.ui.CustomDigitalClock;
import com.norvazo.lowbatteryalertfunny.service.eventbus.EventGetBatteryIndicator;
import com.eralp.circleprogressview.CircleProgressView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenSlidePageFragment extends Fragment {
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvAM)
    TextView tvAM;
    @Bind(R.id.tvVol)
    TextView tvVol;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvTech)
    TextView tvTech;
    @Bind(R.id.tvTemp)
    TextView tvTemp;
    @Bind(R.id.shimmer_tv)
    ShimmerTextView tv;
    Shimmer shimmer;
    /**
     * This is the same view as tvTime, looked up again under its clock type.
     */
    CustomDigitalClock clock;
    CircleProgressView mCircleProgressView;
    /**
     * setDate moves this to the current instant at each clock tick, so the date shown follows the
     * clock past midnight.
     */
    final Calendar now = Calendar.getInstance();

    /**
     * The isAdded guard keeps a clock tick on a detached fragment from reaching getContext or
     * getResources.
     */
    void setDate() {
        if (isAdded()) {
            now.setTimeInMillis(System.currentTimeMillis());
            // For example, March comes from Calendar as 2 and becomes 3 here, the number passed to
            // getMonthString.
            int mMonth = now.get(Calendar.MONTH) + 1; // Note: zero based!
            int mDay = now.get(Calendar.DAY_OF_MONTH);
            tvDate.setText(String.format("%s %s %s", DateUtils.getDayOfWeek(getContext()), mDay, DateUtils.getMonthString(getContext(), mMonth)));
            // In 24-hour mode tvAM is left as it is.
            if (!DateFormat.is24HourFormat(getContext())) {
                if (clock.isAM()) {
                    tvAM.setText(getResources().getString(R.string.title_am));
                } else {
                    tvAM.setText(getResources().getString(R.string.title_pm));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        // This has to come before shimmer.start(tv) below, which uses a bound field.
        ButterKnife.bind(this, rootView);

        setFont(rootView);

        shimmer = new Shimmer();
        shimmer.start(tv);

        // Assigned before the first setDate call, which reads clock.isAM().
        clock = (CustomDigitalClock) rootView.findViewById(R.id.tvTime);
        setDate();
        if (isAdded()) {
            // Every text change of the clock, that is each update of the shown time, refreshes the
            // date and the AM/PM label.
            clock.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setDate();
                }
            });
        }

        mCircleProgressView = (CircleProgressView) rootView.findViewById(R.id.circle_progress_view);
        mCircleProgressView.setTextEnabled(true);
        mCircleProgressView.setInterpolator(new AccelerateDecelerateInterpolator());

        return rootView;
    }

    /**
     * Sticky delivery on the main thread means that registering in onStart replays the last posted
     * event at once. The view fields used here already exist, because onCreateView runs before
     * onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetBatteryIndicator(EventGetBatteryIndicator eventGetBatteryIndicator) {
        if (eventGetBatteryIndicator != null) {
            // Temperature arrives in tenths of a degree, so 315 shows as "31.5 °C".
            tvTemp.setText((double) eventGetBatteryIndicator.temp / 10 + " \u00b0C");

            // Voltage arrives in millivolts, so 4123 shows as "4.123 V".
            tvVol.setText((double) eventGetBatteryIndicator.vol / 1000 + " V");

            tvTech.setText(eventGetBatteryIndicator.tech + "");

            tvHealth.setText(getHealthString(eventGetBatteryIndicator.health));

            // The level animates to its new value over 500 ms.
            mCircleProgressView.setProgressWithAnimation(eventGetBatteryIndicator.level, 500);
        }
    }

    /**
     * Maps BatteryManager health codes to text; any code other than good, overheat or cold,
     * unknown included, shows the bad-battery text.
     */
    private String getHealthString(int health) {
        String healthString;
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = getResources().getString(R.string.title_battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = getResources().getString(R.string.title_battery_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthString = getResources().getString(R.string.title_battery_cold);
                break;
            default:
                healthString = getResources().getString(R.string.title_battery_bad);
                break;
        }
        return healthString;
    }

    void setFont(View view) {
        //load font
        Typeface roboto = FontUtils.getTypeface(getContext(), FontUtils.ROBOTO);

        //set font tu contentView
        View contentView = view.findViewById(R.id.content);
        // Only the subtree under R.id.content is handed to FontUtils along with the Roboto
        // typeface.
        FontUtils.markAsIconContainer(contentView, roboto);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shimmer repeats forever; onCreateView starts a new one with the next view.
        shimmer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so events stop reaching the fragment once it has
        // stopped.
        EventBus.getDefault().unregister(this);
    }
}
