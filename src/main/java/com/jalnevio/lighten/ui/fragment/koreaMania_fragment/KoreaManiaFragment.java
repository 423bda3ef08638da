/*
 * Shows three list fragments in a ViewPager with a SmartTabLayout tab strip. onCreateView inflates
 * the layout and passes it to init, which fills the FragmentInfo list, hands it to a
 * ServicePagerAdapter on the child fragment manager, and binds the tab strip to the pager. The
 * base class's load hooks return null, and the view comes from onCreateView instead.
 */
package com.jalnevio.lighten.ui.fragment.koreaMania_fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ServicePagerAdapter;
import com.jalnevio.lighten.bean.FragmentInfo;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.widget.tablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class KoreaManiaFragment extends BaseFragment {

    private SmartTabLayout mSmartTabLayout;
    private ViewPager koreamaniaVpContent;
    private List<FragmentInfo> mShowfragment = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_korea_mania, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        koreamaniaVpContent = (ViewPager) view.findViewById(R.id.koreamania_vp_content);
        mSmartTabLayout = (SmartTabLayout) view.findViewById(R.id.stl_koraamania_title);

        // List order sets both the page order and the tab order. Each title is the label of the
        // fragment beside it. The list is refilled on each view build, so a rebuilt view shows the
        // three pages once.
        mShowfragment.clear();
        mShowfragment.add(new FragmentInfo(new ProjectFragment(), "作品"));
        mShowfragment.add(new FragmentInfo(new BusinessFragment(), "设计师"));
        mShowfragment.add(new FragmentInfo(new InformationFragment(), "时尚"));

        // The child fragment manager ties the page fragments to this fragment instead of the
        // activity.
        koreamaniaVpContent.setAdapter(new ServicePagerAdapter(getChildFragmentManager(), mShowfragment));
        // Called after setAdapter, so the strip is bound to a pager that already has its pages.
        mSmartTabLayout.setViewPager(koreamaniaVpContent);
    }


    /**
     * This hook and the two after it build nothing here and return null.
     */
    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected Object loadNetData() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Only calls the base class; no extra cleanup happens here.
        super.onDestroyView();
    }
}
