/*
 * Shows a modal agreement dialog that loads a web page with agree, cancel and back controls, and
 * reports the outcome through OnCloseListener. onCreate inflates the layout by name through
 * ResourcesTool and then calls initListener, which finds the views and wires them; that order is
 * required because the views only exist after setContentView. Agreeing stores true under
 * AGREE_PROTOCOL in the "protocol" PreferencesHelper, calls onAgree and dismisses. Cancelling, or
 * pressing back when the web view has no history, calls onClose and dismisses.
 */
package com.valrovan.sdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.sdk.util.ResourcesTool;
import com.valrovan.official.util.StringUtils;

@SuppressWarnings("deprecation")
public class ProtocolDialog extends android.app.AlertDialog{

    private String mUrl;
    private Context mContext;
    /**
     * Preference key written as true when the user agrees, in the helper created with the name
     * "protocol".
     */
    public static final String AGREE_PROTOCOL = "agree_protocol";
    private static final String EXTRA_URL = "extra_url";
    private WebView mWebView;
    private OnCloseListener mOnCloseListener;
    private ImageView mBackImv;
    private Button mAgreeButton;
    private Button mCancelButton;

    public ProtocolDialog(Context context, String url, OnCloseListener onCloseListener) {
        super(context);
        mOnCloseListener = onCloseListener;
        mUrl = url;
        mContext = context;
    }

    /**
     * Starts with the web view hidden and the back icon invisible. Only when mUrl is not empty (as
     * judged by StringUtils.isEmpty) is the web view shown, configured and loaded, and only then
     * are click handlers attached to the agree, cancel and back controls.
     */
    private void initListener(){
        mWebView = (WebView) findViewById(ResourcesTool.getInstance(mContext).getId("ln_fusion_notice_content_web"));
        mAgreeButton = (Button) findViewById(ResourcesTool.getInstance(mContext).getId("ln_fusion_protocal_agree"));
        mCancelButton = (Button) findViewById(ResourcesTool.getInstance(mContext).getId("ln_fusion_protocal_cancel"));
        mBackImv = (ImageView) findViewById(ResourcesTool.getInstance(mContext).getId("ln_fusion_imv_protocol_back"));
        mWebView.setVisibility(View.GONE);
        mBackImv.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(mUrl)){
            mWebView.setVisibility(View.VISIBLE);
            WebSettings settings = mWebView.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            // Uses a private app directory named "database" as the web cache location; getDir
            // creates the directory if it does not exist.
            String appCachePath = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setAppCachePath(appCachePath);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setBuiltInZoomControls(false);
            mWebView.requestFocus();
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Shows the back icon whenever navigation leaves the exact starting URL and
                    // hides it on an exact return to it. Returning the superclass result lets the
                    // WebView load the link itself.
                    if (url.equals(mUrl)) {
                        mBackImv.setVisibility(View.INVISIBLE);
                    } else {
                        mBackImv.setVisibility(View.VISIBLE);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            mWebView.setDrawingCacheEnabled(false);
            mWebView.loadUrl(mUrl);

            mAgreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesHelper preferencesHelper = new PreferencesHelper(mContext, "protocol");
                    preferencesHelper.setBoolean(AGREE_PROTOCOL, true);
                    if (mOnCloseListener != null){
                        mOnCloseListener.onAgree();
                    }
                    dismiss();
                }
            });

            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCloseListener != null){
                        mOnCloseListener.onClose();
                    }
                    dismiss();
                }
            });

            mBackImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps back one page when there is history and hides the icon once the first
                    // page is reached again. With no history it behaves like cancel.
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                        if (!mWebView.canGoBack()) {
                            mBackImv.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        if (mOnCloseListener != null){
                            mOnCloseListener.onClose();
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not dismiss it, so the user has to close it through one of
        // the controls.
        setCanceledOnTouchOutside(false);
        setContentView(ResourcesTool.getInstance(mContext).getLayout("ln_fusion_protocal_layout"));
        initListener();
    }

    /**
     * Callbacks for the dialog outcome; each runs before dismiss(), and onAgree runs after the
     * agreement flag has been saved.
     */
    public interface OnCloseListener{
        void onClose();
        void onAgree();
    }
}
