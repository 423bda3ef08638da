/*
 * Shows one user's messages as a paged list on top of the refreshable base class, ten per page. It
 * reads the stored token, sends a POST for one page and hands the decoded items back to the base
 * class. The base class then sets the footer status and merges the items into the list. Each
 * resume starts a reload through the loader. A footer event from the event bus opens the offer
 * activity.
 */
package com.jalnevio.lighten.ui.fragment.message_fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.ObtainOfferActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.TimeUtils;

import de.greenrobot.event.Subscribe;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页面
 */

public class MessageFragment extends MessageRefreshFragment{
    /**
     * Endpoint for the message list, built from the shared base URL when the instance is created.
     */
    private  String mMessageURL = ContentUtil.BASE_URL+"getCmKfigureMessage.do";
    private  MessageBean mMessageBean;
    private  Map<String,String> mMessagePost;
    /**
     * Number of the last page requested. A refresh or initial load sets it to 1, and a load-more
     * adds one before the request.
     */
    private int currentIndex;
    private String mToken;

    @Override
    public void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems) {
        TextView mMessageData = (TextView) holder.getViewById(R.id.message_date);
        TextView mMessageContent = (TextView) holder.getViewById(R.id.message_content);
        // The cast assumes the item at this position came from setNetData, which returns only
        // ObjBean items.
        MessageBean.ObjBean objBean = (MessageBean.ObjBean) showItems.get(position);
        long  createTime  =  objBean.getCkm_createTime();
        // createTime is the raw long from the bean; TimeUtils turns it into the displayed date
        // string.
        mMessageData.setText(TimeUtils.getStrdataTime(createTime));
        mMessageContent.setText(objBean.getCkm_msg());
    }

    @Override
    protected int setBodyView() {
        return R.layout.item_message;
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        // The token is read again on every load, so a login made after the fragment was created is
        // used by the next request.
        mToken = SpUtil.getString(getActivity(),ContentUtil.TOKEN_VALUE);
        // A new map is built for each request, so clear() here runs on an empty map and has no
        // effect.
        mMessagePost = new HashMap<>();
        mMessagePost.clear();
        // Page size 10 matches the base class's test: a page with fewer than 10 items marks the
        // footer as having no more.
        mMessagePost.put("pageCount","10");
        // The fixed type value is sent as the string "4".
        mMessagePost.put("ckm_type",String.valueOf(4));
        // For example, after pages 1 and 2 have loaded, currentIndex is 2, so a load-more sends
        // pageNow "3". Any other state restarts at "1".
        if (currentState == LoadState.MORELOAD){
            mMessagePost.put("pageNow",""+ ++currentIndex);
        }else {
            currentIndex = 1;
            mMessagePost.put("pageNow",""+ currentIndex);
        }
        // Blocking network call made from the base class's loadNetData. The result may be null or
        // have a null obj list, which is handled just below.
        mMessageBean = LoadData.getInstance().postBeanData(mMessageURL,MessageBean.class,mMessagePost,mToken);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((mMessageBean == null || mMessageBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;
        // A null body leaves the footer state unchanged; the base class keeps the list after a
        // load-more and empties it after a refresh.
        return mMessageBean!=null ? mMessageBean.getObj(): null;
    }

    @Override
    protected boolean isRefresh() {
        // Turns on swipe-to-refresh, which is off by default in the base class.
        return true;
    }

    @Override
    protected boolean isShowFootView() {
        // Makes the adapter show the load-more footer row.
        return true;
    }

    /**
     * Receives bus events because the base class registers this fragment in loadViewData. Any
     * message other than "FOOTVIEWBOTTOM" is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        switch (msg.message){
            case "FOOTVIEWBOTTOM":
                startActivity(new Intent(getActivity(),ObtainOfferActivity.class));  //点击获取活动优惠
                break;
        }
    }

    //无数据
    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, so the caller decides where the empty-state
        // view is placed.
        View view = inflater.inflate(R.layout.page_no_data,container,false);
        ImageView noProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView  noProductText = (TextView) view.findViewById(R.id.no_data_text);
        noProductPic.setImageResource(R.mipmap.no_message);
        noProductText.setText("无消息");
        noProductText.setTextColor(getResources().getColor(R.color.color_wathet_gray));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list through the loader, off the UI thread, so the page shown (and the page
        // number that load-more counts from) is the one just fetched.
        mLoaderPager.loadData();
    }
}
