/*
 * Shows the error text carried by its starting intent in the tvError view. Without that extra,
 * getStringExtra gives null and the view shows empty text.
 */
package com.norvazo.lowbatteryalertfunny.errorreport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.norvazo.lowbatteryalertfunny.R;

/**
 * Shows the crash report that ExceptionHandler passes in the "error" extra.
 */
public class CrashReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_report);
        ((TextView) findViewById(R.id.tvError)).setText(getIntent().getStringExtra("error"));
    }
}
