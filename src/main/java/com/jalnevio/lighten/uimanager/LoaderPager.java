package com.jalnevio.lighten.uimanager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.Utils;

/**
 * Content view of BaseFragment. The no-data and success views are built once, up front, so the
 * success view's list is ready before any data arrives; each loadData runs getNetData off the UI
 * thread and then shows the success view for a non-null result, else the no-data view.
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
                final Object data = getNetData();
                Utils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        show(mNoView, data == null);
                        show(mSuccessView, data != null);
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
