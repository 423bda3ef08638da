/*
 * Footer for a message list that inflates item_messagefoot_layout, binds three views through
 * ButterKnife, and switches between a loading row and a no-more row. changeView hides both rows
 * and then shows the one that matches the status. A tap on the bottom text posts a FOOTVIEWBOTTOM
 * MessageEvent on EventBus for any subscriber to handle.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;

import de.greenrobot.event.EventBus;

public class MessageFootViewLayout extends FrameLayout {
    @Bind(R.id.text_bottom)
    TextView textBottom;
    @Bind(R.id.ll_foot_layout_loading)
    LinearLayout llFootLayoutLoading;
    @Bind(R.id.ll_foot_layout_no_more)
    RelativeLayout llFootLayoutNoMore;


    public MessageFootViewLayout(Context context) {
        // Every constructor ends in the three-argument one, so the layout is inflated and bound
        // once.
        this(context, null);
    }

    public MessageFootViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageFootViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_messagefoot_layout, this, false);
        // The inflated view is added before binding so the bound fields point at views inside this
        // layout.
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }


    @OnClick(R.id.text_bottom)
    public void onViewClicked() {
        // Reached through the binder's debounced click listener on text_bottom.
        EventBus.getDefault().post(new MessageEvent("FOOTVIEWBOTTOM"));
    }


    public void changeView(FOOTSTAUTS footstauts) {
        // Both rows are reset first, so exactly one is visible afterwards. A null status throws at
        // the switch once both rows are hidden.
        llFootLayoutLoading.setVisibility(GONE);
        llFootLayoutNoMore.setVisibility(GONE);
        switch (footstauts) {
            case LOADING:
             llFootLayoutLoading.setVisibility(VISIBLE);
             // NO_GRAVITY clears any horizontal gravity on the loading row's children.
             llFootLayoutLoading.setHorizontalGravity(Gravity.NO_GRAVITY);
                llFootLayoutNoMore.setVisibility(GONE);
                break;
            case NOMORE:
                llFootLayoutLoading.setVisibility(GONE);
                llFootLayoutNoMore.setVisibility(VISIBLE);
                break;
        }
    }
    public enum  FOOTSTAUTS{
        LOADING, NOMORE
    }
}
