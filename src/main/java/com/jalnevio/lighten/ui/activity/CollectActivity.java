/*
 * Hosts ProductFragment, added once in onCreate into fl_collect_content, and a back button that
 * just finishes; the chat flag is read from the intent before the fragment is added.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.ChatCollectInfo;
import com.jalnevio.lighten.ui.fragment.collect_fragment.ProductFragment;

/**
 * The liked pictures (ProductFragment). Opened from the chat with FROM_CHAT_PAGE_FLAG, a tapped
 * picture is handed back to the chat under ChatActivity.INTENT_CHAT_COLLECT_INFO.
 */
public class CollectActivity extends BaseActivity {

    public static final String FROM_CHAT_PAGE_FLAG = "FROM_CHAT_PAGE_FLAG";

    public boolean mFromChatPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // False when the intent lacks the flag.
        mFromChatPage = getIntent().getBooleanExtra(FROM_CHAT_PAGE_FLAG, false);
        findViewById(R.id.collect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fl_collect_content, new ProductFragment()).commit();
    }

    public void setChatCollectInfoData(ChatCollectInfo info) {
        // The result must be set before finish so a caller that started this screen for a result
        // receives the picture; putExtra needs ChatCollectInfo to be Parcelable or Serializable.
        setResult(RESULT_OK, new Intent().putExtra(ChatActivity.INTENT_CHAT_COLLECT_INFO, info));
        finish();
    }
}
