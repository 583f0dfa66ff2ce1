/*
 * Robolectric tests of the main settings screen. Each test builds MainActivity through the full
 * setup lifecycle, then presses its buttons through click, which runs pending main-looper work and
 * hands back the newest dialog. Choices made in the title, font and image dialogs are checked
 * through the preview dialog, which shows the same tvTitle, tvPinPercent and ivContent views as
 * the battery alert. Other tests cover what onCreate installs and starts, the buttons that open
 * other screens, and the crash report screen reading its extra.
 */
package com.norvazo.lowbatteryalertfunny.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvazo.lowbatteryalertfunny.AppTestCase;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.batteryindicator.BatteryIndicatorActivity;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontConstants;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.errorreport.CrashReportActivity;
import com.norvazo.lowbatteryalertfunny.errorreport.ExceptionHandler;
import com.norvazo.lowbatteryalertfunny.service.BatteryChangedService;
import com.norvazo.lowbatteryalertfunny.wallpaper.ui.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    private MainActivity activity;

    @Before
    public void startMain() {
        // setup() runs create, start and resume, so onCreate's side effects, the crash handler and
        // the started service, are already in place for every test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The returned dialog is simply the newest one; after a click that opens no dialog, it is an
     * older dialog or null, so callers such as the navigation test ignore it.
     */
    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void enterTitle(String title) {
        AlertDialog dialog = (AlertDialog) click(R.id.btnTitle);
        EditText input = dialog.findViewById(R.id.edtInput);
        // Checking the hint confirms that btnTitle opened the title dialog and not some other
        // input dialog.
        assertEquals("Title", input.getHint().toString());
        input.setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the positive button posted finish before the next click opens the
        // preview.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInstallsCrashHandlerAndStartsBatteryService() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        // getNextStartedService consumes the recorded start, so this check passes only once per
        // test.
        assertEquals(BatteryChangedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void enteredTitleShowsInPreviewAndEmptyFallsBackToDefault() {
        enterTitle("Charge me now");
        assertEquals("Charge me now", text(click(R.id.btnPreview).getWindow().getDecorView(), R.id.tvTitle));
        // No broadcast was sent in this test, yet the preview's percent line reads 15% in the
        // default "Battery left" form, since no percent_title was saved.
        assertEquals("Battery left: 15%", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvPinPercent));

        // Saving an empty title must bring back the default "Low battery!" and not show an empty
        // title.
        enterTitle("");
        assertEquals("Low battery!", text(click(R.id.btnPreview).getWindow().getDecorView(), R.id.tvTitle));
    }

    @Test
    public void pickedFontIsSavedAndUsedByPreview() {
        ListView fonts = ((AlertDialog) click(R.id.btnFont)).getListView();
        // Row 5 maps to FontConstants.fonts[5], so the list must hold at least six fonts; the
        // choice is saved on the item click alone, with no confirm button.
        fonts.performItemClick(fonts.getChildAt(5), 5, 5);

        assertEquals(FontConstants.fonts[5], DataConfigs.getInstance(app).getData().font);
        TextView title = click(R.id.btnPreview).findViewById(R.id.tvTitle);
        assertSame(FontUtils.getTypeface(app, FontConstants.fonts[5]), title.getTypeface());
    }

    @Test
    public void pickedImageShowsInPreview() throws Exception {
        // Before any image is picked, the preview's ivContent holds no drawable.
        assertNull(((ImageView) click(R.id.btnPreview).findViewById(R.id.ivContent)).getDrawable());

        activity.findViewById(R.id.btnImage).performClick();
        // The pick request is read back so that receiveResult below can answer the same started
        // intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real PNG, 64 by 48, is written to the cache directory so the activity has an actual
        // file behind the returned file URI to decode.
        File picture = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertNotNull(((ImageView) click(R.id.btnPreview).findViewById(R.id.ivContent)).getDrawable());
    }

    @Test
    public void previewShareStartsFacebookLogin() {
        click(R.id.btnPreview).findViewById(R.id.ivShareScreenshot).performClick();

        // The Facebook activity is compared by class name, as a string.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryAndWallpaperButtonsOpenTheirScreens() {
        click(R.id.btnBattery);
        assertEquals(BatteryIndicatorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btnWallpapers);
        assertEquals(WallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void crashReportShowsItsExtra() {
        // The text under the "error" extra must appear unchanged in tvError.
        Intent intent = new Intent(app, CrashReportActivity.class).putExtra("error", "java.lang.IllegalStateException: boom");
        CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, intent).setup().get();

        assertEquals("java.lang.IllegalStateException: boom", text(report.getWindow().getDecorView(), R.id.tvError));
    }
}
