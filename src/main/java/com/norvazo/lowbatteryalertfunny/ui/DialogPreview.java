/*
 * Shows an in-app preview of the low-battery alert, using dialog_layout with the stored texts,
 * font and cached images. It adds an image button that screenshots the dialog's main view and
 * shares it through MainActivity.fbUtils. The dialog lives in a static field, so closeDialog
 * dismisses whichever preview was opened most recently, from any instance. Each displayAlert
 * replaces that field without dismissing an earlier dialog.
 */
package com.norvazo.lowbatteryalertfunny.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.bitmap.BitmapCaching;
import com.norvazo.lowbatteryalertfunny.common.bitmap.BitmapUtils;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.Data;
import com.norvazo.lowbatteryalertfunny.common.config.dataconfig.DataConfigs;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.CommonUtils;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;

public class DialogPreview {
    /**
     * Shared by all instances and by the static closeDialog.
     */
    static Dialog dialog;
    Bitmap content, bg;
    Data data;
    private Context context;

    public DialogPreview(Context context) {
        this.context = context;
    }

    /**
     * Safe to call before any preview exists, because a null dialog is skipped.
     */
    public static void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The context must be an Activity, because the share handler casts it to one. percent is only
     * displayed and is not checked against a range.
     */
    public void displayAlert(int percent) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Loaded before setFont, which reads data.font.
        data = DataConfigs.getInstance(context).getData();
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCancelable(true);
        setFont(context, dialog);

        final ImageView ivContent = (ImageView) dialog.findViewById(R.id.ivContent);
        final ImageView ivFacebook = (ImageView) dialog.findViewById(R.id.ivShareScreenshot);
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        final TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        final TextView tvPinPercent = (TextView) dialog.findViewById(R.id.tvPinPercent);
        final TextView btnOK = (TextView) dialog.findViewById(R.id.btnOK);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the bitmap references, then dismisses through the static field.
                content = bg = null;
                closeDialog();
            }
        });

        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the context passed to the constructor is not an
                // Activity.
                GAUtils.getInstance((Activity) context).trackAction("Share Screenshot Facebook");
                // Captures the R.id.main view, so the shared image is the dialog content as it
                // currently appears.
                Bitmap bm = BitmapUtils.takeScreenshot(dialog.findViewById(R.id.main));
                MainActivity.fbUtils.sharePhotoFacebook(bm, context.getResources().getString(R.string.title_fb_share_install));
            }
        });

        // Same caching as the receiver's alert: both thumbnails go into the memory cache, but only
        // "content" is displayed.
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
        // An empty percent title falls back to the formatted resource. Otherwise a title "X" with
        // percent 15 shows "X (15%)".
        if (CommonUtils.isNullOrEmpty(data.percent_title)) {
            tvPinPercent.setText(String.format(context.getResources().getString(R.string.title_pin_percent), percent + "%"));
        } else {
            tvPinPercent.setText(data.percent_title + " (" + percent + "%)");
        }
        btnOK.setText(CommonUtils.valueOrDefault(data.button_title, context.getResources().getString(R.string.title_button)));

        dialog.show();
    }

    /**
     * Opens the system battery usage screen through ACTION_POWER_USAGE_SUMMARY, using the given
     * context rather than the stored one.
     */
    public void openOptionsBatt(final Context context) {
        Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        context.startActivity(intentBatteryUsage);
    }

    private void setFont(Context mContext, Dialog dialog) {

        // Uses the stored font name, falling back to RIXLOVEFOOL, and applies it to the view tree
        // under R.id.main.
        Typeface iconFont = FontUtils.getTypeface(mContext, CommonUtils.valueOrDefault(data.font, FontUtils.RIXLOVEFOOL));
        FontUtils.markAsIconContainer(dialog.findViewById(R.id.main), iconFont);
    }


}
