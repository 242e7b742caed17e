package com.google.zxing.ln.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the zxing QR scanner activity (a camera device, not rebuilt here): instead of a
 * camera preview it shows a text field (id {@code scan_input}) whose text is the code "read", and
 * a button (id {@code scan_done}) that returns it as the {@code scan_result} extra, or cancels
 * when the field is empty.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setId(getResources().getIdentifier("scan_input", "id", getPackageName()));
        input.setHint("QR");
        Button done = new Button(this);
        done.setId(getResources().getIdentifier("scan_done", "id", getPackageName()));
        done.setText("确定");
        done.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.isEmpty()) setResult(RESULT_OK, new Intent().putExtra("scan_result", text));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(done);
        setContentView(layout);
    }
}
