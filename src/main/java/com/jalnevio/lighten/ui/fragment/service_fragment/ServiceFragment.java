/*
 * Hosts a tab strip over a view pager with two child pages, a works list and a designer list, and
 * shows or hides that tab strip as the works list scrolls. Scrolling in ServiceRefreshFragment
 * notifies the "app_project_list" channel, and the observer here is registered when the view is
 * built and removed in onDestroy. loadNetData does no request, so the pager view is shown rather
 * than the no-data page.
 */
package com.jalnevio.lighten.ui.fragment.service_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ServicePagerAdapter;
import com.jalnevio.lighten.bean.FragmentInfo;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.widget.tablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务Fragment,主要展示作品集 和 设计师。
 */
public class ServiceFragment extends BaseFragment {

    private Context mContext;
    private View mView;
    private ViewPager mViewPager;
    private SmartTabLayout mSmartTabLayout;
    private List<FragmentInfo> mShowItems = new ArrayList<>();
    private String[] mTitles = {"作品", "设计师"};
    private LinearLayout mShowUpDialog;
    private TextView mServiceTitle;
    private ImageView mSelectProgram;

    /**
     * A non-null notification shows the tab strip and null hides it. ServiceRefreshFragment sends
     * null when its first item is fully visible and true otherwise, so the tabs disappear whenever
     * the list rests at its top.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void dataChange(Object data) {
            if (data != null) {
                mSmartTabLayout.setVisibility(View.VISIBLE);
            }else mSmartTabLayout.setVisibility(View.GONE);
        }
    };
    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Inflates the shared no-data layout and fills it with the works picture and text.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView noProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView noProductText = (TextView) view.findViewById(R.id.no_data_text);
        noProductPic.setImageResource(R.mipmap.no_works);
        noProductText.setText("没有作品");
        return view;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_service, container, false);
        init(mView);
        //注册通知监听: once, with the view that BaseFragment builds once and returns again on later
        // onCreateView calls.
        ObserverHelper.getInstance("app_project_list").registerObserver(mObserver);
        return mView;
    }

    private void init(View v) {
        // Looks up the views before the pager is wired to them; the tab strip field must be set
        // before the observer can receive anything.
        mContext = getContext();
        mSmartTabLayout = (SmartTabLayout) v.findViewById(R.id.stl_service_title);
        mViewPager = (ViewPager) v.findViewById(R.id.service_vp);
        mShowUpDialog = (LinearLayout) v.findViewById(R.id.service_ll_up);
        mServiceTitle = (TextView) v.findViewById(R.id.service_title_show);
        Bundle bundle = getArguments();
        // With arguments present the list is emptied first, so only the two pages added below
        // remain; without arguments the new entries are appended to whatever the list already
        // holds.
        if (bundle != null) {
            mShowItems.clear();
        }
        // The order of adding sets the tab order: works at index 0, designers at index 1.
        mShowItems.add(new FragmentInfo(new ServiceShowFragment(), "作品"));
        mShowItems.add(new FragmentInfo(new ServiceStylistFragment(), "设计师"));

        // The pages are nested fragments, so they use the child manager. The tab strip is attached
        // only after the adapter is set, so it can be built from the pager's pages.
        mViewPager.setAdapter(new ServicePagerAdapter(getChildFragmentManager(), mShowItems));
        mSmartTabLayout.setViewPager(mViewPager);

    }

    @Override
    protected Object loadNetData() {
        // A non-null result makes the loader show the view of loadViewData, not the no-data view.
        return "";
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same channel name used in loadViewData so the helper no longer
        // calls back into a destroyed fragment.
        ObserverHelper.getInstance("app_project_list").destroyObserver(mObserver);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds this fragment to the root view returned by the base class; onDestroyView unbinds
        // it again to match.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
