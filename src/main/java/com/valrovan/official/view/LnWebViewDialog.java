/*
 * Shows a URL in a WebView inside a dialog whose layout is looked up by name. The caller sets
 * cancel behaviour and an optional listener before show(), and onCreate builds the view and then
 * hands the dialog to that listener.
 */
package com.valrovan.official.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrovan.official.util.ResourcesUtil;

/** A page in a dialog over the game, with a close button. */
public class LnWebViewDialog extends Dialog {

    private final String mUrl;
    private DialogViewListener mListener;

    public LnWebViewDialog(Context context, String url) {
        super(context);
        mUrl = url;
    }

    public LnWebViewDialog setCancel(boolean cancelable) {
        // Cancelling with the back key and cancelling with an outside touch both follow the same
        // flag.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public LnWebViewDialog setDialogViewListener(DialogViewListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ResourcesUtil res = ResourcesUtil.get();
        setContentView(res.getLayout("ln_web_dialog"));
        WebView web = findViewById(res.getId("ln_web_dialog_web"));
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(mUrl);
        findViewById(res.getId("ln_web_dialog_close_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called last so the listener can find and wire the views already inflated.
        if (mListener != null) mListener.bindViewListener(this);
    }

    public interface DialogViewListener {
        void bindViewListener(LnWebViewDialog dialog);
    }
}
