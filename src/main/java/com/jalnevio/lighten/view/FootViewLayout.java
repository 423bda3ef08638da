package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnevio.lighten.R;

/**
 * List footer with a loading row and a no-more row.
 */
public class FootViewLayout extends FrameLayout {
    private View mLlFootLayoutLoading;
    private View mLlFootLayoutNoMore;

    public FootViewLayout(Context context) {
        this(context, null);
    }

    public FootViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_foot_layout, this, false);
        addView(inflate);
        mLlFootLayoutLoading = inflate.findViewById(R.id.ll_foot_layout_loading);
        mLlFootLayoutNoMore = inflate.findViewById(R.id.ll_foot_layout_no_more);
    }

    public void changeView(FOOTSTAUTS footstauts) {
        mLlFootLayoutLoading.setVisibility(footstauts == FOOTSTAUTS.LOADING ? VISIBLE : GONE);
        mLlFootLayoutNoMore.setVisibility(footstauts == FOOTSTAUTS.NOMORE ? VISIBLE : GONE);
    }

    public enum FOOTSTAUTS {LOADING, NOMORE}
}
