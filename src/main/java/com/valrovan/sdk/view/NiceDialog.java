/*
 * Takes its settings through chained setters and applies them all once in onCreate, which runs on
 * the first show. Values set after that do not change the dialog on screen.
 */
package com.valrovan.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * A dialog over a given layout and background, a share of the screen wide; the listener binds its
 * views once they exist.
 */
public class NiceDialog extends Dialog {
    /**
     * Fraction of the screen width; for example, 0.8 on a 1080-pixel-wide screen gives 864 pixels.
     */
    private float mWidthPercent = 0.8f;
    /**
     * Must be set before the dialog is shown, because onCreate uses it as the content view.
     */
    private int mLayoutRes;
    private int mBackgroundRes;
    private boolean mCancel = true;
    private DialogViewListener mListener;

    public interface DialogViewListener {
        void bindViewListener(NiceDialog dialog);
    }

    public NiceDialog(Context context) {
        super(context);
    }

    public NiceDialog setScreenWidthPercent(float percent) {
        mWidthPercent = percent;
        return this;
    }

    public NiceDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public NiceDialog setBackgroundRes(int backgroundRes) {
        mBackgroundRes = backgroundRes;
        return this;
    }

    public NiceDialog setCancel(boolean cancel) {
        mCancel = cancel;
        return this;
    }

    public NiceDialog setDialogViewListener(DialogViewListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutRes);
        setCancelable(mCancel);
        // A value of 0 keeps the theme's window background.
        if (mBackgroundRes != 0) {
            getWindow().setBackgroundDrawableResource(mBackgroundRes);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthPercent);
        getWindow().setAttributes(params);
        // Runs after the content view is set, so the listener can find and bind the layout's
        // views.
        if (mListener != null) {
            mListener.bindViewListener(this);
        }
    }
}
