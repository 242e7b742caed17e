package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/** Shows a text or a page (an agreement, a notice) under a title, until it is closed. */
public class ProtocolActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    public static void showProtocolDialog(Activity activity, String title, String urlOrText) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, urlOrText);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_protocol"));
        ((TextView) findViewById(id("ln_protocol_title"))).setText(getIntent().getStringExtra(EXTRA_TITLE));
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        TextView text = (TextView) findViewById(id("ln_protocol_text"));
        WebView web = (WebView) findViewById(id("ln_protocol_web"));
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            text.setVisibility(View.GONE);
            web.loadUrl(content);
        } else {
            web.setVisibility(View.GONE);
            // Null content leaves the text empty.
            text.setText(content);
        }
        ((Button) findViewById(id("ln_protocol_close_btn"))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes; nothing is reported back.
                finish();
            }
        });
    }
}
