/*
 * Footer for a service list that inflates item_servicefoot_layout, binds a loading row and a
 * no-more row, and shows one of them according to the status passed to changeView.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

public class ServiceFootViewLayout extends FrameLayout {
    @Bind(R.id.ll_foot_layout_loading)
    LinearLayout mLlFootLayoutLoading;
    @Bind(R.id.ll_foot_layout_no_more)
    LinearLayout mLlFootLayoutNoMore;

    public ServiceFootViewLayout(Context context) {
        // All constructors funnel into the three-argument one, so inflation and binding happen
        // once.
        this(context, null);
    }

    public ServiceFootViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceFootViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without attaching and then added, so the row fields bound next
        // point into this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_servicefoot_layout, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void changeView(FOOTSTAUTS footstauts) {
        // Both rows are hidden first, leaving exactly one visible afterwards: LOADING shows the
        // loading row, and NOMORE shows the no-more row. A null status throws at the switch after
        // this reset.
        mLlFootLayoutLoading.setVisibility(GONE);
        mLlFootLayoutNoMore.setVisibility(GONE);
        switch (footstauts) {
            case LOADING:
                mLlFootLayoutLoading.setVisibility(VISIBLE);
                // Clears horizontal gravity on the loading row's children.
                mLlFootLayoutLoading.setHorizontalGravity(Gravity.NO_GRAVITY);
                mLlFootLayoutNoMore.setVisibility(GONE);
                break;
            case NOMORE:
                mLlFootLayoutLoading.setVisibility(GONE);
                mLlFootLayoutNoMore.setVisibility(VISIBLE);
                break;
        }
    }

    public enum FOOTSTAUTS {LOADING, NOMORE}
}
