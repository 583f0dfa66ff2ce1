/*
 * Lets the user edit the alert's texts, font and image, preview it, and open the battery and
 * wallpaper screens. All text edits go through one shared DialogEditText. showEditText records the
 * field being edited in editType, and onEditTextSuccess writes the entered text into that field of
 * the Data from DataConfigs and saves it. A picked image is decoded, scaled and stored as the
 * "content" file through ImageCaching. Every other activity result goes to the Facebook helper.
 */
package com.norvazo.lowbatteryalertfunny.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.batteryindicator.BatteryIndicatorActivity;
import com.norvazo.lowbatteryalertfunny.common.bitmap.BitmapUtils;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontConstants;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.errorreport.ExceptionHandler;
import com.norvazo.lowbatteryalertfunny.fb.FbUtils;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;
import com.norvazo.lowbatteryalertfunny.service.BatteryChangedService;
import com.norvazo.lowbatteryalertfunny.wallpaper.ui.WallpaperActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: words the alert, picks its font and image, previews it, and opens the battery and
 * wallpaper screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        DialogEditText.IOnEditTextListenner, FbUtils.IOnShareFBListener {
    /**
     * This request code marks image-picker results; any other code is passed on to fbUtils.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * The longest side, in pixels, of the saved content image.
     */
    private static final int IMAGE_MAX_SIZE = 512;
    /**
     * Reassigned in every onCreate, so it belongs to the newest MainActivity.
     */
    public static FbUtils fbUtils;

    private DialogEditText dialogEditText;
    /**
     * The field the open dialog edits; it keeps its value until the next showEditText.
     */
    private int editType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Installed right after the layout, so failures in the rest of onCreate and later reach
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        GAUtils.getInstance(this).trackScreen(getClass().getName());
        fbUtils = new FbUtils(this, this);
        dialogEditText = new DialogEditText(this, this);
        // Only views already under R.id.main get this font; dialogs and views added later keep
        // their own.
        FontUtils.markAsIconContainer(findViewById(R.id.main), FontUtils.getTypeface(this, FontUtils.BASEFUTARA));

        int[] buttons = {R.id.btnTitle, R.id.btnContent, R.id.btnPercent, R.id.btnButton, R.id.btnFont,
                R.id.btnImage, R.id.btnPreview, R.id.btnBattery, R.id.btnWallpapers};
        // All listed buttons share this listener, and onClick tells them apart by id.
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        // Starting a service that is already running only delivers another start command, so every
        // onCreate can call this.
        startService(new Intent(this, BatteryChangedService.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTitle:
                showEditText(DialogEditText.TYPE_TITLE, R.string.title_edit_title);
                break;
            case R.id.btnContent:
                showEditText(DialogEditText.TYPE_CONTENT, R.string.title_edit_content);
                break;
            case R.id.btnPercent:
                showEditText(DialogEditText.TYPE_PERCENT, R.string.title_edit_percent);
                break;
            case R.id.btnButton:
                showEditText(DialogEditText.TYPE_BUTTON, R.string.title_edit_button);
                break;
            case R.id.btnFont:
                showFonts();
                break;
            case R.id.btnImage:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
                break;
            case R.id.btnPreview:
                // The preview's percentage comes from percent_noti in the stored Data, cast to
                // int.
                new DialogPreview(this).displayAlert((int) DataConfigs.getInstance(this).getData().percent_noti);
                break;
            case R.id.btnBattery:
                startActivity(new Intent(this, BatteryIndicatorActivity.class));
                break;
            case R.id.btnWallpapers:
                startActivity(new Intent(this, WallpaperActivity.class));
                break;
        }
    }

    private void showEditText(int type, int hint) {
        editType = type;
        // The dialog is reset before each show because the same dialog serves all four text
        // fields.
        dialogEditText.resetDialog();
        dialogEditText.show(getString(hint));
    }

    @Override
    public void onEditTextSuccess(String string) {
        // Reads, changes one field, then saves, so the other fields keep their stored values. An
        // editType outside the four cases saves the data unchanged.
        Data data = DataConfigs.getInstance(this).getData();
        switch (editType) {
            case DialogEditText.TYPE_TITLE:
                data.title = string;
                break;
            case DialogEditText.TYPE_CONTENT:
                data.content = string;
                break;
            case DialogEditText.TYPE_PERCENT:
                data.percent_title = string;
                break;
            case DialogEditText.TYPE_BUTTON:
                data.button_title = string;
                break;
        }
        DataConfigs.getInstance(this).saveData(data);
    }

    private void showFonts() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_font)
                .setItems(FontConstants.fonts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Data data = DataConfigs.getInstance(MainActivity.this).getData();
                        // which indexes the same array passed to setItems, so the saved name is
                        // the one tapped.
                        data.font = FontConstants.fonts[which];
                        DataConfigs.getInstance(MainActivity.this).saveData(data);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            // A cancelled picker or a result without a Uri is ignored, and image results never
            // reach fbUtils.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                saveContentImage(data);
            }
            return;
        }
        fbUtils.onActivityResult(requestCode, resultCode, data);
    }

    private void saveContentImage(Intent data) {
        // The try block closes the stream. decodeStream gives null for data that is not an image,
        // and then nothing is saved.
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap != null) {
                // Example: a 4000 x 3000 photo is stored as a 512 x 384 JPEG, replacing the
                // previous "content" file.
                ImageCaching.getInstance(this, "content")
                        .saveImageToExternalStorage(BitmapUtils.getResizedBitmap(bitmap, IMAGE_MAX_SIZE));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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
