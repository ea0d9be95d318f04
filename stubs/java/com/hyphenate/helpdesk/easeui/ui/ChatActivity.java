/*
 * Stand-in for the Hyphenate help-desk SDK's chat screen (see ChatClient): a plain screen that
 * shows its title and says the service desk can't be reached.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("titleName"));
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra("titleName") + "\n客服暂时无法连接");
        setContentView(text);
    }
}
