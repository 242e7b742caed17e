/*
 * Inflates the welcome layout into itself, fills in the account name and shows or hides the switch
 * button; a tap on that button is reported through the Listener.
 */
package com.valrovan.official.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

/** The welcome bar: the account's name and a button to switch account. */
public class LoginSuccessView extends LinearLayout {

    public LoginSuccessView(Context context, UserBean user, boolean showSwitch, final Listener listener) {
        super(context);
        ResourcesUtil res = ResourcesUtil.get();
        inflate(context, res.getLayout("ln_login_success"), this);
        TextView text = findViewById(res.getId("ln_login_success_txt"));
        // The welcome string is a format resource, and getAccount() fills its placeholder.
        text.setText(res.getResources().getString(res.getString("ln_login_success_welcome"), user.getAccount()));
        Button switchBtn = findViewById(res.getId("ln_login_success_switch_btn"));
        // GONE rather than INVISIBLE, so a hidden button takes no space in the bar.
        switchBtn.setVisibility(showSwitch ? VISIBLE : GONE);
        switchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the tap does nothing.
                if (listener != null) listener.btnClickListener();
            }
        });
    }

    public interface Listener {
        void btnClickListener();

        void closeListener();
    }
}
