/*
 * Turns any uncaught exception into a plain-text crash report and hands it to CrashReportActivity.
 * The report starts with the throwable's printed stack trace, then adds the Build device fields,
 * the firmware fields and a fixed app version string, each section separated by newlines. The
 * finished text travels as the "error" extra of the launch intent, and the process then kills
 * itself. The Activity given to the constructor is used only to start the report screen.
 */
package com.norvazo.lowbatteryalertfunny.errorreport;

import android.app.Activity;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        final Writer stackTrace = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stackTrace);
        // Printing into a StringWriter captures the whole trace, including any cause chain, as one
        // string.
        exception.printStackTrace(printWriter);
        final String errorReport = stackTrace.toString();

        final String model = android.os.Build.MODEL;
        final String brand = android.os.Build.BRAND;
        final String device = android.os.Build.DEVICE;
        final String id = android.os.Build.ID;
        final String product = android.os.Build.PRODUCT;
        final String phoneInfo = "************ DEVICE INFORMATION ***********\n";
        final String BRAND = "Brand: " + brand + LINE_SEPARATOR;
        final String DEVICE = "Device: " + device + LINE_SEPARATOR;
        final String MODEL = "Model: " + model + LINE_SEPARATOR;
        final String ID = "Id: " + id + LINE_SEPARATOR;
        final String PRODUCT = "Product: " + product + LINE_SEPARATOR;

        final String SDK = android.os.Build.VERSION.SDK;
        final String RELEASE = android.os.Build.VERSION.RELEASE;
        final String INCREMENTAL = android.os.Build.VERSION.INCREMENTAL;
        final String firmwareInfo = "************ FIRMWARE ************\n";
        final String firmwareSDK = "SDK: " + SDK + LINE_SEPARATOR;
        final String firmwareRelease = "Release: " + RELEASE + LINE_SEPARATOR;
        final String firmwareIncremental = "Incremental: " + INCREMENTAL;

        final String version = "1.0.19";

        final String versionInfo = "App Version:" + LINE_SEPARATOR + version;

        final String causeError = "************ CAUSE OF ERROR ************\n" + LINE_SEPARATOR;
        // Blank lines separate the sections. The firmware block's last line has no separator of
        // its own, so the report ends as "Incremental: X\nApp Version:\n1.0.19".
        final String report = causeError + errorReport + LINE_SEPARATOR + phoneInfo + BRAND + DEVICE + MODEL + ID + PRODUCT + LINE_SEPARATOR
                + firmwareInfo + firmwareSDK + firmwareRelease + firmwareIncremental + LINE_SEPARATOR + versionInfo;

        Intent intent = new Intent(myContext, CrashReportActivity.class);
        intent.putExtra("error", report);
        // This must come before the kill below, because once the process is gone it can send no
        // intent.
        myContext.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);

    }
}
