// Stand-in for the Qiyu Unicorn customer-service chat screen (not served by any registry here): shows the session title, source and the messages sent.
package com.qiyukf.unicorn.ui.activity;

import com.qiyukf.unicorn.api.Unicorn;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "unicorn_title";
    public static final String EXTRA_SOURCE_URL = "unicorn_source_url";
    public static final String EXTRA_SOURCE_TITLE = "unicorn_source_title";

    private TextView conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String sourceTitle = getIntent().getStringExtra(EXTRA_SOURCE_TITLE);
        setTitle(TextUtils.isEmpty(title) ? "在线客服" : title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(getTitle());
        root.addView(titleView);
        if (!TextUtils.isEmpty(sourceTitle)) {
            TextView sourceView = new TextView(this);
            sourceView.setText(sourceTitle);
            root.addView(sourceView);
        }
        conversation = new TextView(this);
        root.addView(conversation, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        final EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Unicorn.sendMessage(input.getText().toString().trim());
                input.setText("");
                showMessages();
            }
        });
        root.addView(send);
        setContentView(root);
        showMessages();
    }

    private void showMessages() {
        conversation.setText(TextUtils.join("\n", Unicorn.getMessages()));
    }
}
