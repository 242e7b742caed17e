/*
 * Two entry points store the listener in a static slot and start the screen. onCreate picks page
 * mode when a url extra is present; otherwise it shows the title and message. finish is
 * overridden, so the close button and any other call to finish report to the listener. The
 * listener is taken from the slot before it is called, so it runs at most once.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/** A notice over the game (login or pay closed, a bulletin) or a page; closing it tells the listener. */
public class NoticeDialogActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MSG = "msg";
    private static final String EXTRA_URL = "url";
    /**
     * The listener is static because it can't travel in the Intent. There is only one slot, so
     * showing a second notice before the first closes replaces the first listener, which is then
     * never called.
     */
    private static OnCloseListener sListener;

    public static void showNoticeDialog(Context context, String title, String msg, OnCloseListener listener) {
        sListener = listener;
        Intent intent = new Intent(context, NoticeDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MSG, msg);
        // A non-Activity context needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No flag is needed here because the caller is always an Activity.
     */
    public static void showWebDialog(Activity activity, String url, OnCloseListener listener) {
        sListener = listener;
        Intent intent = new Intent(activity, NoticeDialogActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_notice_dialog"));
        setFinishOnTouchOutside(false);
        TextView title = (TextView) findViewById(id("ln_notice_title"));
        TextView msg = (TextView) findViewById(id("ln_notice_msg"));
        WebView web = (WebView) findViewById(id("ln_notice_web"));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Only the presence of a url decides the mode. Without one, the text views are used even
        // if the title and message are null.
        if (url != null) {
            title.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
            web.loadUrl(url);
        } else {
            web.setVisibility(View.GONE);
            title.setText(getIntent().getStringExtra(EXTRA_TITLE));
            msg.setText(getIntent().getStringExtra(EXTRA_MSG));
        }
        Button close = (Button) findViewById(id("ln_notice_close_btn"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The slot is read and cleared before the call. A listener that shows another notice
        // therefore keeps its new listener, and a repeated finish finds null and reports nothing.
        OnCloseListener listener = sListener;
        sListener = null;
        if (listener != null) listener.onClose();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
