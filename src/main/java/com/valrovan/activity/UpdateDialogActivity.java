/*
 * Shows a title, remark and update button from the intent extras. The button opens the url extra
 * with an ACTION_VIEW intent, typically a browser, and the dialog stays open behind it. Forcing
 * hides cancel and ignores back and outside taps, so a forced notice remains after the player
 * returns.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrovan.sdk.util.ResourcesTool;

/**
 * The legacy update notice: "更新" opens the download page in the browser; a forced update cannot
 * be dismissed.
 */
public class UpdateDialogActivity extends Activity {
    private boolean mForce;

    public static void showNoticeDialog(Context context, String title, String remark, String url, boolean force) {
        Intent intent = new Intent(context, UpdateDialogActivity.class).putExtra("title", title)
                .putExtra("remark", remark).putExtra("url", url).putExtra("force", force);
        // A non-activity context needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourcesTool res = ResourcesTool.getInstance(this);
        setContentView(res.getLayout("ln_update_dialog"));
        setFinishOnTouchOutside(false);
        mForce = getIntent().getBooleanExtra("force", false);
        ((TextView) findViewById(res.getId("ln_update_title"))).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(res.getId("ln_update_remark"))).setText(getIntent().getStringExtra("remark"));
        // Nothing is downloaded here, so the shared layout's progress bar stays hidden.
        findViewById(res.getId("ln_update_progress")).setVisibility(View.GONE);
        Button ok = (Button) findViewById(res.getId("ln_update_ok"));
        ok.setText("更新");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not finish, so tapping again reopens the page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url"))));
            }
        });
        View cancel = findViewById(res.getId("ln_update_cancel"));
        // Cancel is the only button that closes an unforced notice; back also works then.
        cancel.setVisibility(mForce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mForce) {
            super.onBackPressed();
        }
    }
}
