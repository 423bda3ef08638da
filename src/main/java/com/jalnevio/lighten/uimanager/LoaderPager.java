package com.jalnevio.lighten.uimanager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.Utils;

import java.util.Collection;

/**
 * Content view of BaseFragment. The no-data and success views are built once, up front, so the
 * success view's list is ready before any data arrives; each loadData runs getNetData off the UI
 * thread and then shows the no-data view for a null result or an empty collection, else the success
 * view.
 */
public abstract class LoaderPager extends FrameLayout {
    private View mNoView;
    private View mSuccessView;

    public LoaderPager(Context context) {
        super(context);
        mNoView = createNoView();
        mSuccessView = createSuccessView();
        add(mNoView);
        add(mSuccessView);
        loadData();
    }

    private void add(View view) {
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void loadData() {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                Object data = getNetData();
                final boolean noData = data == null || data instanceof Collection && ((Collection<?>) data).isEmpty();
                Utils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        show(mNoView, noData);
                        show(mSuccessView, !noData);
                    }
                });
            }
        });
    }

    private void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    protected abstract View createNoView();

    protected abstract Object getNetData();

    protected abstract View createSuccessView();
}
