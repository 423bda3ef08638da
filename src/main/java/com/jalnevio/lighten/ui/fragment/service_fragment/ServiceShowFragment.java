package com.jalnevio.lighten.ui.fragment.service_fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.KoreaBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.ImageShowActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.TypenName;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceShowFragment extends ServiceRefreshFragment {
    private ImageView mService_Show_Pic, mArrowUp;
    private View mView;
    private TextView mService_Show_Title, mService_Show_Name;
    private String mToken;
    // 作品集 bean
    private KoreaBean mServiceShowBean;
    private Map<String, String> mServiceShowMap;
    private String ServiceURL = ContentUtil.BASE_URL + "getIndexCollection.do";
    /**
     * Page number of the last page loaded. It is reset to 1 on refresh and incremented before each
     * load-more (and given back when that load-more fails).
     */
    private int currentIndex;

    @Override
    public void bindBodyView(final MyViewHolder holder, final int position, final List<ItemType> showItems) {
        mService_Show_Pic = (ImageView) holder.getViewById(R.id.service_iv_pic);
        mArrowUp = ((ImageView) holder.getViewById(R.id.arrow_up));
        mArrowUp.setImageResource(R.mipmap.arrow_up);

        mService_Show_Title = (TextView) holder.getViewById(R.id.service_tv_title);
        mService_Show_Name = (TextView) holder.getViewById(R.id.service_tv_name);
        // 分割线
        mView = holder.getViewById(R.id.view);
        mView.setBackgroundResource(R.color.color_line_gray);
        // The cast assumes every body position holds a KoreaBean.ObjBean. Head or foot items
        // reaching this method would throw a ClassCastException.
        KoreaBean.ObjBean itemsBean = (KoreaBean.ObjBean) showItems.get(position);
        mService_Show_Title.setText("#" + TypenName.getValueByKey(itemsBean.getCkc_type()));
        mService_Show_Name.setText(itemsBean.getCkc_name());
        // Glide框架
        Glide.with(getContext()).load(itemsBean.getCkf_url()).into(mService_Show_Pic);
        mService_Show_Pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is re-read at click time, so it uses whatever is at that position in
                // the shared list when the click happens.
                KoreaBean.ObjBean objBean = (KoreaBean.ObjBean) showItems.get(position);
                //发送消息
                EventBus.getDefault().post(new MessageEvent("KOREAPIC_CLICK"));
                Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                intent.putExtra("id", objBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        mServiceShowMap = new HashMap<>();
        mServiceShowMap.put("ckfr_model", "android");
        mServiceShowMap.put("ckfr_type", "6");
        // The page size of 10 must match the fewer-than-10 end-of-list check in
        // ServiceRefreshFragment.loadNetData.
        mServiceShowMap.put("pageCount", "10");
        if (currentState == LoadState.MORELOAD) {
            // Pre-increment sends the next page. For example, after page 1, the first load-more
            // requests pageNow=2; a failed request gives the page number back below.
            mServiceShowMap.put("pageNow",  "" + ++currentIndex);
        } else {
            currentIndex = 1;
            mServiceShowMap.put("pageNow", "" + currentIndex);
        }
        mServiceShowMap.put("ckc_type", String.valueOf(8));
        mServiceShowBean = LoadData.getInstance().postBeanData(ServiceURL, KoreaBean.class,
                mServiceShowMap, null);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((mServiceShowBean == null || mServiceShowBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;
        // A null bean is passed back as null, so the base class leaves the footer as it is, keeps
        // the list after a load-more and empties it after a refresh.
        if (mServiceShowBean != null)
            return mServiceShowBean.getObj();
        else
            return null;
    }

    @Override
    protected int setBodyView() {
        return R.layout.item_service_showreel;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isShowFootView() {
        return true;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView noProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView noProductText = (TextView) view.findViewById(R.id.no_data_text);
        noProductPic.setImageResource(R.mipmap.no_works);
        noProductText.setText("没有作品");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
