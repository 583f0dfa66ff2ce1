/*
 * Wraps an AlertDialog that has one text field plus OK and close buttons. OK passes the trimmed
 * input to the listener. show builds and opens a dialog only when none is stored, and closing with
 * either button leaves it stored. Callers must therefore call resetDialog, which dismisses and
 * discards it, before show can open it again or apply a new hint.
 */
package com.norvazo.lowbatteryalertfunny.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.common.font.FontUtils;

public class DialogEditText {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_PERCENT = 2;
    public static final int TYPE_BUTTON = 3;
    /**
     * Filled by ButterKnife.bind inside show. It stays null until the first show.
     */
    @Bind(R.id.edtInput)
    EditText edtInput;
    private Context context;
    private IOnEditTextListenner listenner;
    private AlertDialog dialog;

    public DialogEditText(Context context, IOnEditTextListenner listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    /**
     * Does nothing while a dialog is stored, so the hint passed here is ignored in that case.
     */
    public void show(final String hint) {

        if (dialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null, false);
            // Must run before the OK handler or setHint touches edtInput.
            ButterKnife.bind(this, v);
            builder.setView(v);
            builder.setCancelable(true);
            builder.setPositiveButton(context.getResources().getString(R.string.title_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listenner != null) {
                        // Trimmed, so "  hi " arrives as "hi" and whitespace-only input arrives as
                        // an empty string.
                        listenner.onEditTextSuccess(edtInput.getText().toString().trim());
                    }
                }
            })
                    .setNegativeButton(context.getResources().getString(R.string.title_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dialog = builder.create();
            // Requested after create but before show, which is when window features can still be
            // set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setFont(context, v);
            edtInput.setHint(hint);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public boolean isShowing(){
        // Returns false when no dialog has been built, or after resetDialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    private void setFont(Context mContext, View dialog) {
        // Always uses the fixed BASEFUTARA font, unlike the alert dialogs, which use the stored
        // font.
        Typeface iconFont = FontUtils.getTypeface(mContext, FontUtils.BASEFUTARA);
        FontUtils.markAsIconContainer(dialog.findViewById(R.id.main), iconFont);
    }

    public interface IOnEditTextListenner {
        void onEditTextSuccess(String string);
    }
}
