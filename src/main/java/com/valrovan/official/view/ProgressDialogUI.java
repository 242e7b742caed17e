/*
 * A title-less dialog holding only a ProgressBar on a transparent background.
 */
package com.valrovan.official.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/** The spinner shown while a request runs; cancelling it cancels the request. */
public class ProgressDialogUI extends Dialog {

    public ProgressDialogUI(Context context) {
        super(context);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches don't dismiss it. setCancelable isn't called, so the back key still
        // cancels it by the Dialog default.
        setCanceledOnTouchOutside(false);
    }
}
