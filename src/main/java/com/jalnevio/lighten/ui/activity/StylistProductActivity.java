/*
 * Shows one stylist's works. The stylist id and name come from the first of three intent extra
 * pairs whose id is non-empty. The id goes into the arguments of a StylistProductFragment added to
 * the content frame, and the name plus a string resource becomes the title. onCreate registers
 * with the default EventBus and binds the views, and onDestroy unregisters and unbinds. The back
 * icon closes the screen; the consult area opens the advisory screen when a token is stored, or
 * the phone login screen when none is.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.ui.fragment.StylistProductFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class StylistProductActivity extends BaseActivity {

    @Bind(R.id.stylist_product_name)
    TextView mStylistProductName;
    @Bind(R.id.stylist_product_content)
    FrameLayout mStylistProductContent;
    private FragmentManager mSupportFragmentManager;
    @Bind(R.id.stylist_product_prepager)
    ImageView mStylistProductPrepager;
    private StylistProductFragment mStylistProductFragment;
    private TextView mUserName;
    private String userId;
    private static String mName;
    private String userName;
    private RelativeLayout mDetailLlConsult;
    @Bind(R.id.stylistproduct_bottom)
    RelativeLayout mStylistproductBottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_stylist_product);
        // Binding must follow setContentView, because it looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);
        mDetailLlConsult = (RelativeLayout) this.findViewById(R.id.detail_ll_consult);
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        // The keys are tried in order: servicestylistfragment_id, then id, then stylistdetail_id,
        // and the name is read from the same pair as the id. If none is present, userId stays
        // null, the fragment gets an empty bundle and the title is left as laid out.
        if (!TextUtils.isEmpty(intent.getStringExtra("servicestylistfragment_id"))) {
            userId = intent.getStringExtra("servicestylistfragment_id");
            userName = intent.getStringExtra("servicestylistfragment_name");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            userId = intent.getStringExtra("id");
            userName = intent.getStringExtra("name");
        } else if (!TextUtils.isEmpty(intent.getStringExtra("stylistdetail_id"))) {
            userId = intent.getStringExtra("stylistdetail_id");
            userName = intent.getStringExtra("stylistdetail_name");
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(userId)) {
            bundle.putString("id", userId);
        }
        mUserName = (TextView) this.findViewById(R.id.stylist_product_name);
        if (!TextUtils.isEmpty(userName)) {
            // For a name "A" the title reads "A" followed by the zuopingji string.
            mUserName.setText(userName + getString(R.string.zuopingji));
        }
        mStylistProductFragment = new StylistProductFragment();
        mStylistProductFragment.setArguments(bundle);
        mSupportFragmentManager = getSupportFragmentManager();
        // A recreated screen (e.g. after a rotation) keeps the works list it restored.
        if (mSupportFragmentManager.findFragmentById(R.id.stylist_product_content) != null) return;
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();
        transaction.add(R.id.stylist_product_content, mStylistProductFragment).commit();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        switch (msg.message) {
            case "STYLIST_PRODUCT_VISIBLE":
                break;
            case "STYLIST_PRODUCT_GONE":
                break;
        }
    }

    @OnClick({R.id.detail_ll_consult, R.id.stylist_product_prepager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_ll_consult:
                // A non-empty stored token counts as logged in; TelephoneActivity writes this key
                // when its login succeeds.
                String accessToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
                if (!TextUtils.isEmpty(accessToken)) {
                    Intent consult_intent = new Intent(this, TipAdvisoryActivity.class);
                    this.startActivity(consult_intent);
                } else {
                    // Without a token the user goes to phone login first; nothing here reopens the
                    // advisory screen afterwards.
                    Intent intent = new Intent(this, TelephoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.stylist_product_prepager:
                // The back icon closes this screen, the same as the system back key.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate, so the bus stops holding this
        // destroyed activity; unbind then clears the bound view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
