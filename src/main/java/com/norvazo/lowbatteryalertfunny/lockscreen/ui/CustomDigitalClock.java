/*
 * A TextView that shows the time and keeps it current. The constructor sets the first text,
 * attaching to a window starts a ticker that reschedules itself, and detaching removes the ticker,
 * so no posts outlive the window.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows the current time as h:mm, or HH:mm under the 24-hour setting, and updates it at each
 * minute while attached.
 */
public class CustomDigitalClock extends TextView {
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateTime();
            long now = System.currentTimeMillis();
            // Waits until the next whole minute of the epoch clock: at 45300 ms past a minute it
            // waits 14700 ms.
            postDelayed(this, 60000 - now % 60000);
        }
    };

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTime();
    }

    private void updateTime() {
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm";
        setText(DateFormat.format(pattern, Calendar.getInstance()));
    }

    public boolean isAM() {
        // Reads the clock at call time, not the text on screen.
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Updates at once on attach, because the text may have gone stale while the view was
        // detached.
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
