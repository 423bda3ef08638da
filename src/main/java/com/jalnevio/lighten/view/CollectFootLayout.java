/*
 * Footer view for a collection list. It inflates item_foot_layout into itself and binds its
 * no-more row through ButterKnife. changeView takes a footer status and hides that row.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

public class CollectFootLayout extends FrameLayout {
    @Bind(R.id.ll_foot_layout_no_more)
    LinearLayout mLlFootLayoutNoMore;

    public CollectFootLayout(Context context) {
        // Every constructor chains to the three-argument one, so inflation and binding run once
        // whichever constructor the framework calls.
        this(context, null);
    }

    public CollectFootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectFootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void changeView(FOOTSTAUTS footstauts) {
        // This runs before the switch, so the row ends up hidden for every status. A null status
        // throws at the switch after the row is already hidden.
        mLlFootLayoutNoMore.setVisibility(GONE);
        switch (footstauts) {
            case LOADING:
                break;
            case NOMORE:
                break;
            default:
                break;
        }
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added by hand. Binding must come
        // after addView so the field points into the view that was added.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_foot_layout, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public enum FOOTSTAUTS {LOADING, NOMORE}
}
