/*
 * Shows a caller-owned list of marker-typed items as head, body and foot rows. Each row's type
 * comes from the item's marker interface: a head inflates the head layout, a body inflates the
 * required body layout, and a foot is built in code as a FootViewLayout. Binding is delegated to
 * ItemViewHolderListener. update() reconciles a leading head and a trailing foot with the current
 * settings, then refreshes all rows, so call it after setHeadView, isShowFoot or any list change.
 */
package com.jalnevio.lighten.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.bean.FootBean;
import com.jalnevio.lighten.bean.HeadBean;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.BodyType;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.HeadType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.view.FootViewLayout;

import java.util.ArrayList;
import java.util.List;

public class FinalAdapter extends RecyclerView.Adapter{
    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    public static final int HEADTYPE = 0;
    public static final int BODYTYPE = 1;
    public static final int FOOTTYPE = 2;

    public interface ItemViewHolderListener {
        void bindHeadView(MyViewHolder holder, int position);

        void bindBodyView(MyViewHolder holder, int position,
                          List<ItemType> list);

        void bindFootView(FootViewLayout FootView);
    }

    /**
     * Set whenever a foot holder is created. Foot binds pass this stored view rather than the
     * holder's own view.
     */
    private FootViewLayout mFootViewLayout;
    private List<ItemType> mShowItems = new ArrayList<>();//可见的items

    private ItemViewHolderListener mItemViewHolderListener;

    /**
     * Layout resource ids, where zero means none. A zero body id throws on the first body row, and
     * a zero head id keeps update() from inserting a head.
     */
    private int bodyView = 0;
    private int headLayout = 0;
    private boolean isShowFootView = false;

    @Override
    public int getItemViewType(int position) {
        int type = BODYTYPE;
        // Body is tested before head and foot. An item with no marker also ends up as a body row.
        if (mShowItems.get(position) instanceof BodyType) {
            type = BODYTYPE;
        } else if (mShowItems.get(position) instanceof HeadType) {
            type = HEADTYPE;
        } else if (mShowItems.get(position) instanceof FootType) {
            type = FOOTTYPE;
        }
        return type;
    }

    /**
     * @param mShowItems  显示的内容
     * @param listener    接口
     * @param bodyItem    内容布局
     */
    public FinalAdapter(List<ItemType> mShowItems, ItemViewHolderListener listener, int bodyItem) {
        // The caller's list is kept by reference, so update() changes it in place.
        this.mShowItems = mShowItems;
        this.mItemViewHolderListener = listener;
        bodyView = bodyItem;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = null;
        switch (viewType) {
            case HEADTYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        headLayout, parent, false);
                break;
            case BODYTYPE:
                if (bodyView == 0) {
                    // The body layout is required, and its absence shows up only once a body row
                    // is created.
                    throw new RuntimeException("请传入bodyItem");
                }
                view = LayoutInflater.from(parent.getContext()).inflate(
                        bodyView, parent, false);
                break;
            case FOOTTYPE:
                // Each new foot holder replaces the stored foot view.
                mFootViewLayout = new FootViewLayout(parent.getContext());
                view = mFootViewLayout;
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * @param item 传入headView的布局id
     */
    public void setHeadView(int item) {
        // Takes effect only when update() next runs. A positive id is needed for a head to be
        // added.
        this.headLayout = item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The type is read again from the item at this position, not from the holder.
        int type = getItemViewType(position);
        switch (type) {
            case HEADTYPE:
                mItemViewHolderListener.bindHeadView(myViewHolder, position);
                break;
            case BODYTYPE:
                // The list is passed along so the listener can index items by adapter position.
                // Positions include the head, so body items start at 1 when a head is present.
                mItemViewHolderListener.bindBodyView(myViewHolder, position, mShowItems);
                break;
            case FOOTTYPE:
                mItemViewHolderListener.bindFootView(mFootViewLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes head and foot items, since they live in the list itself.
        return mShowItems.size();
    }

    /**
     * 更新数据
     */
    public void update() {
        //判断头部布局
        if (headLayout > 0) {
            // An empty list has no head at index 0, so it gets one as well.
            if (mShowItems.isEmpty() || !(mShowItems.get(0) instanceof HeadType)) {
                // Adding a head only when the first item isn't one keeps repeated updates to a
                // single leading head.
                mShowItems.add(0, new HeadBean());
            }
        } else {
            // With no head layout, a head at index 0 is removed. Head items further down are left
            // alone.
            if (!mShowItems.isEmpty() && mShowItems.get(0) instanceof HeadType) {
                mShowItems.remove(0);
            }
        }
        //判断mShowItems中是否含有FootView
        for (int i = mShowItems.size() - 1; i >= 0; i --) {
            // Going backwards keeps unvisited indexes stable while removing. Every foot is
            // stripped, so [A, Foot, B, Foot] becomes [A, B].
            if (mShowItems.get(i) instanceof FootType) {
                mShowItems.remove(i);
            }
        }

        if (isShowFootView) {
            // A single foot is re-added at the end when the flag is set, so the foot always
            // follows the last body after an update.
            mShowItems.add(new FootBean());
        }

        // A full refresh, because positions may have shifted by one at either end.
        notifyDataSetChanged();
    }

    public void isShowFoot(boolean isShow) {
        // Only recorded. The list changes on the next update().
        this.isShowFootView = isShow;
    }
}
