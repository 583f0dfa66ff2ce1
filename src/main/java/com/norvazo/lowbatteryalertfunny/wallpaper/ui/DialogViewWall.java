/*
 * Shows a near-full-screen dialog that previews a wallpaper image from a link and lets the user
 * save it. show builds the dialog, applies the icon font, loads the image into the ImageView with
 * Picasso, and wires the download button to start a TaskSaveCachingImage. That task shows a
 * progress dialog, downloads and decodes the bitmap off the main thread, resizes it, saves it
 * through ImageCaching, and then toasts the outcome. The task reads the outer dialog field, so a
 * later show call changes which dialog a pending task dismisses.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.bitmap.BitmapUtils;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;
import com.norvazo.lowbatteryalertfunny.common.utils.ToastUtil;
import com.norvazo.lowbatteryalertfunny.ga.GAUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogViewWall {

    private Context context;

    public DialogViewWall(Context context) {
        this.context = context;
    }

    Dialog dialog;

    public void show(String link) {
        // Each call builds a fresh Dialog and overwrites the field.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_wall);
        dialog.setCancelable(true);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 85% of the screen, truncated: a 1920-pixel-tall display gives 1632.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.85);
        dialog.getWindow().setLayout(width, height);

        setFont(context, dialog);

        ImageView ivBG = dialog.findViewById(R.id.ivBG);
        Picasso.with(context).load(link).into(ivBG);

        Button btnDownload = dialog.findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the context passed to the constructor to be an Activity.
                GAUtils.getInstance((Activity) context).trackAction("save hot girl photo");
                // The link is downloaded again here instead of being taken from the ImageView;
                // each tap starts its own task and download.
                new TaskSaveCachingImage(context).execute(link);
            }
        });
        dialog.show();
    }

    /**
     * Applies the BASEFUTARA typeface through FontUtils to the view with id main.
     */
    private void setFont(Context context, Dialog view) {
        Typeface iconFont = FontUtils.getTypeface(context, FontUtils.BASEFUTARA);
        FontUtils.markAsIconContainer(view.findViewById(R.id.main), iconFont);
    }


    class TaskSaveCachingImage extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        /** Set in doInBackground once the file is written; AsyncTask makes it visible to onPostExecute. */
        boolean saved;
        private Context context;

        public TaskSaveCachingImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is cancelable, but cancelling it does not stop the running task.
            pd = new ProgressDialog(context);
            pd.setMessage("Waiting...");
            pd.setCancelable(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... links) {
            Bitmap myBitmap;
            try {
                // Only the first link passed to execute is used.
                URL url = new URL(links[0]);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                // A null bitmap means the stream could not be decoded, so saved stays false.
                if (myBitmap == null) return null;
            } catch (IOException e) {
                // Log exception
                e.printStackTrace();
                // On a network failure nothing is saved, and onPostExecute says so.
                return null;
            }
            myBitmap = BitmapUtils.getResizedBitmap(myBitmap, 1024);
            // The file name is the current time in milliseconds, e.g. "1765800000000.jpg".
            saved = ImageCaching.getInstance(context, String.format("%s.jpg", System.currentTimeMillis())).saveImageToExternalStorage(myBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On success, the message format is filled with ImageCaching's root path.
            ToastUtil.showSimpleToast(context, saved ? String.format(context.getResources().getString(R.string.title_saved_image_success), ImageCaching.getInstance(context, "").getRootPath())
                    : context.getResources().getString(R.string.title_saved_image_fail));
            // The progress dialog is dismissed after the wallpaper dialog, which stays open after a
            // failure so that the download can be tried again.
            if (dialog != null && saved) dialog.dismiss();
            // The check avoids dismissing a progress dialog the user has already cancelled.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
