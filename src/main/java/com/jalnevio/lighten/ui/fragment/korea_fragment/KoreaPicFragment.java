/*
 * Shows a paged list of collection entries, each with a name, a type label and a picture, on top
 * of the refresh base class. The base calls setNetData with the load state. setNetData posts a
 * fixed set of form parameters plus a page number to the collection endpoint and hands the parsed
 * items back, and bindBodyView then draws each item. Page numbering lives in currentIndex: a first
 * load or refresh restarts at page 1, and each load-more moves one page on. Tapping the picture
 * opens the image viewer, and tapping the type label broadcasts EventBus messages.
 */
package com.jalnevio.lighten.ui.fragment.korea_fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.KoreaBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.ImageShowActivity;
import com.jalnevio.lighten.utils.ContentUtil;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KoreaPicFragment extends KoreaRefreshFragment {

    private String koreaURL = ContentUtil.BASE_URL + "getIndexCollection.do";
    private KoreaBean mKoreaBean;
    private Map<String,String> mKoreaMap;
    /**
     * Page last requested. It starts at 0, but setNetData sets it to 1 before any non-MORELOAD
     * request, so the first load-more asks for page 2.
     */
    private int currentIndex;
    /**
     * Holds only the item bound most recently, since every bindBodyView call overwrites it.
     */
    private KoreaBean.ObjBean mItemsBean;

    @Override
    protected int setBodyView() {
        return R.layout.item_korea;
    }

    @Override
    public void bindBodyView(MyViewHolder holder, final int position, final List<ItemType> showItems) {

        TextView mKoreaName =(TextView) holder.getViewById(R.id.tv_korea_name);
        TextView mKoreaTitle= (TextView) holder.getViewById(R.id.tv_korea_title);
        ImageView mKoreaPic= (ImageView) holder.getViewById(R.id.iv_korea_pic);

        mItemsBean = (KoreaBean.ObjBean) showItems.get(position);

        // Copied to a final local so the title listener keeps this row's type after mItemsBean has
        // moved on to other rows.
        final int ckc_type=mItemsBean.getCkc_type();

        mKoreaName.setText(mItemsBean.getCkc_name());

        mKoreaTitle.setText(mItemsBean.getTypeName());

        // A failed image load shows the default collection picture, and DiskCacheStrategy.ALL
        // keeps both the source and the resized image in the disk cache.
        Glide.with(getContext())
                .load(mItemsBean.getCkf_url())
                .error(R.mipmap.collect_normal_pic)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mKoreaPic);

        mKoreaPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again by position at click time, because mItemsBean by then
                // holds whichever item was bound last.
                KoreaBean.ObjBean mObjBean = (KoreaBean.ObjBean) showItems.get(position);

                Intent mIntent=new Intent(getActivity(), ImageShowActivity.class);
                mIntent.putExtra("id",mObjBean.getId());
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
            }
        });

        mKoreaTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SERVICE_OPEN is posted first, then the type number as a string; for example,
                // ckc_type 3 is posted as "3".
                EventBus.getDefault().post(new MessageEvent("SERVICE_OPEN"));
                EventBus.getDefault().post(new MessageEvent(ckc_type+""));
            }
        });

        // Posted on every bind, so each row that scrolls into view repeats this message.
        EventBus.getDefault().post(new MessageEvent("SEARCH_VESIBLE"));

    }

    @Override
    protected boolean isRefresh() {
        // Replaces the base version, which also hides the floating label. Here pull-to-refresh is
        // on, and the label's visibility is left to the scroll listener.
        return true;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        View noWorkView = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView mNodataPic = (ImageView) noWorkView.findViewById(R.id.no_data_pic);
        TextView mNodataText = (TextView) noWorkView.findViewById(R.id.no_data_text);
        mNodataPic.setImageResource(R.mipmap.no_works);

        mNodataText.setText("没有作品集");
        return noWorkView;
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        mKoreaMap = new HashMap<>();
        mKoreaMap.put("ckfr_model","android");
        mKoreaMap.put("ckfr_type","6");
        // Ten items per page matches the base class's check, where a page with fewer than 10 items
        // sets the footer to NOMORE.
        mKoreaMap.put("pageCount","10");

        // Example: after a refresh currentIndex is 1, so two load-mores request pages 2 and 3, and
        // a later pull-to-refresh requests page 1 again.
        if (currentState == LoadState.MORELOAD) {
            mKoreaMap.put("pageNow", (++currentIndex) + "");
        } else {
            currentIndex=1;
            mKoreaMap.put("pageNow",(currentIndex) + "");
        }


        // The response is parsed into a KoreaBean whose obj list holds the items of this page.
        mKoreaBean = LoadData.getInstance().postBeanData(koreaURL, KoreaBean.class,mKoreaMap,null);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((mKoreaBean == null || mKoreaBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;

        // A null here is a failed load: the base then clears the list for a non-MORELOAD request
        // and keeps it for a MORELOAD.
        return mKoreaBean != null ? mKoreaBean.getObj() : null;
    }

    @Override
    protected int setHeadView() {
        return R.layout.koreahead;
    }

    @Override
    protected boolean isShowFootView() {
        // The adapter shows its footer, and bindFootView sets its look from currentFootState.
        return true;
    }
}
