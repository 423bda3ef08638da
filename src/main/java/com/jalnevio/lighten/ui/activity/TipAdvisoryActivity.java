/*
 * Shows a small screen of four contact choices that closes when its background is tapped. onCreate
 * must set the layout before ButterKnife.bind, because binding looks up the views in that layout.
 * Each button checks the stored token at the moment it is tapped. With a non-empty token it opens
 * that button's screen and closes this one. With no token or an empty one it opens the telephone
 * screen and leaves this one open underneath.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

public class TipAdvisoryActivity extends BaseActivity {


    @Bind(R.id.rb_bottom_onlineservice)
    RadioButton rbBottomOnlineservice;
    @Bind(R.id.rb_bottom_callback)
    RadioButton rbBottomCallback;
    @Bind(R.id.rb_bottom_message)
    RadioButton rbBottomMessage;
    @Bind(R.id.rb_bottom_demand)
    RadioButton rbBottomDemand;
    @Bind(R.id.activity_tip_advisory)
    RelativeLayout activityTipAdvisory;
    @Bind(R.id.detail_iv_back)
    ImageView detailIvBack;
    /**
     * Read once in onCreate. The click branches query SpUtil again on every tap, so a token saved
     * while this screen is open still counts.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_advisory);
        ButterKnife.bind(this);

        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);

        // setRotation takes degrees, so the back image is drawn turned a quarter turn clockwise.
        detailIvBack.setRotation(90);

    }


    /**
     * This annotation and the generated binder's listeners both lead here, and the five ids match
     * the five views the binder wires to clicks.
     */
    @OnClick({R.id.rb_bottom_onlineservice, R.id.rb_bottom_callback, R.id.rb_bottom_message, R.id.rb_bottom_demand, R.id.activity_tip_advisory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_bottom_onlineservice:
                    // 在线客服
                    if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                        // finish() only marks the activity to close after this handler returns, so
                        // the startActivity call after it still runs with this activity as its
                        // context.
                        finish();
                        startActivity(new Intent(TipAdvisoryActivity.this, ChatActivity.class));
                    } else {
                        // Without a token this screen stays on the back stack, so returning from
                        // the telephone screen shows the choices again.
                        startActivity(new Intent(TipAdvisoryActivity.this, TelephoneActivity.class));
                    }
                    break;

            case R.id.rb_bottom_callback:
                    // 推荐回拨
                    if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                        finish();
                        startActivity(new Intent(TipAdvisoryActivity.this, CallBackActivity.class));
                    } else {
                        startActivity(new Intent(TipAdvisoryActivity.this, TelephoneActivity.class));
                    }

                    break;

            case R.id.rb_bottom_message:
                   // 短信预约
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    finish();
                    startActivity(new Intent(TipAdvisoryActivity.this, CallbackMessageActivity.class));
                } else {
                    startActivity(new Intent(TipAdvisoryActivity.this, TelephoneActivity.class));
                }

                break;
            case R.id.rb_bottom_demand:
                // 免费询价
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    // In this branch the new screen starts before finish, unlike the others, but
                    // both orders end with the next screen open and this one closing.
                    startActivity(new Intent(TipAdvisoryActivity.this, ObtainOfferActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(TipAdvisoryActivity.this, TelephoneActivity.class));
                }
                break;
            // The root layout sits behind the buttons, so this case fires only for taps outside
            // them.
            case R.id.activity_tip_advisory:
                    // 关闭对话框
                    finish();
                break;
            default:
                break;

        }

    }
}
