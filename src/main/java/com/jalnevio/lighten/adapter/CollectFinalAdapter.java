/*
 * Drives a RecyclerView from a list of marker-typed items that the caller owns, turning each item
 * into a head, body or foot row. getItemViewType reads each item's marker interface,
 * onCreateViewHolder inflates the matching layout or builds a CollectFootLayout in code, and
 * onBindViewHolder hands each holder to the ItemViewHolderListener. setHeadView and isShowFoot
 * only record settings. update() then edits the shared list so it starts with a head and ends with
 * a foot as configured, and refreshes every row.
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
import com.jalnevio.lighten.view.CollectFootLayout;
import com.jalnevio.lighten.view.FootViewLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectFinalAdapter extends RecyclerView.Adapter {
    /**
     * View type codes that getItemViewType returns and that both create and bind switch on.
     */
    public static final int HEADTYPE = 0;
    public static final int BODYTYPE = 1;
    public static final int FOOTTYPE = 2;

    public interface ItemViewHolderListener {
        void bindHeadView(MyViewHolder holder, int position);

        void bindBodyView(MyViewHolder holder, int position,
                          List<ItemType> list);

        /**
         * This is the overload that onBindViewHolder calls, because the foot field it passes has
         * the CollectFootLayout type.
         */
        void bindFootView(CollectFootLayout FootView);
        void bindFootView(FootViewLayout FootView);
    }

    /**
     * Replaced each time a foot holder is created, so foot binds receive the most recently built
     * foot view.
     */
    private CollectFootLayout mFootViewLayout;
    /**
     * The constructor swaps this list for the caller's list, so the adapter and the caller edit
     * the same items.
     */
    private List<ItemType> mShowItems = new ArrayList<>();//可见的items

    private ItemViewHolderListener mItemViewHolderListener;

    /**
     * Both are layout ids, and zero means unset: a missing body layout makes body creation throw,
     * and a missing head layout stops update() from adding a head.
     */
    private int bodyView = 0;
    private int headLayout = 0;
    private boolean isShowFootView = false;


    public CollectFinalAdapter(List<ItemType> mShowItems, ItemViewHolderListener listener,
                               int bodyItem) {
        // Clears the adapter's own starting list; the caller's list is taken with its items.
        this.mShowItems.clear();
        // The list is held by reference, so update() inserts and removes items directly in the
        // caller's list.
        this.mShowItems = mShowItems;
        this.mItemViewHolderListener = listener;
        this.bodyView = bodyItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that implement none of the three markers fall back to a body row. Body is checked
        // first, so an item that is both a body and a head counts as a body.
        int type = BODYTYPE;
        if (mShowItems.get(position) instanceof BodyType) {
            type = BODYTYPE;
        } else if (mShowItems.get(position) instanceof HeadType) {
            type = HEADTYPE;
        } else if (mShowItems.get(position) instanceof FootType) {
            type = FOOTTYPE;
        }
        return type;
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
                    // A body row can't be built without a layout id, so a missing bodyItem fails
                    // at the first body row, not at construction.
                    throw new RuntimeException(
                            "请传入bodyItem");
                }
                view = LayoutInflater.from(parent.getContext()).inflate(
                        bodyView, parent, false);
                break;
            case FOOTTYPE:
                mFootViewLayout = new CollectFootLayout(parent.getContext());
                view = mFootViewLayout;
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * @param item 传入headView的布局id
     */
    public void setHeadView(int item) {
        // The id is only stored here. The list gains or loses its head on the next update().
        this.headLayout = item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list at bind time, so it matches whatever item sits at
        // that position now.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        int type = getItemViewType(position);
        switch (type) {
            case HEADTYPE:
                mItemViewHolderListener.bindHeadView(myViewHolder, position);
                break;
            case BODYTYPE:
                // The listener gets the whole list and indexes it by position, head included. With
                // a head at index 0, the first body item is at position 1.
                mItemViewHolderListener.bindBodyView(myViewHolder, position,
                        mShowItems);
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
        // The count includes any head and foot entries, because update() keeps them inside the
        // list.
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
                // A head is added only when index 0 lacks one, so calling update() again doesn't
                // stack heads at the front.
                mShowItems.add(0, new HeadBean());
            }
        } else {
            // Without a head layout, only a leading head item is dropped. Head items at other
            // positions stay.
            if (!mShowItems.isEmpty() && mShowItems.get(0) instanceof HeadType) {
                mShowItems.remove(0);
            }
        }

        //判断mShowItems中是否含有FootView,有的话删除,保留BodyType以及HeadType的bean
        for (int i = mShowItems.size() - 1; i >= 0; i--) {
            // Walks from the end so each removal shifts only items already visited. For example,
            // [Head, A, Foot] becomes [Head, A].
            if (mShowItems.get(i) instanceof FootType) {
                mShowItems.remove(i);
            }
        }

        //手动添加isShowFootView,来判断尾部视图是否显示
        if (isShowFootView) {
            // One foot is appended at the end only if isShowFoot(true) was called before this
            // update, so [Head, A] becomes [Head, A, Foot].
            mShowItems.add(new FootBean());
        }

        // Every row is rebound, because the head insert or removal may have shifted all positions.
        notifyDataSetChanged();
    }

    /**
     * 设置尾部是否显示
     *
     * @param isShow
     */
    public void isShowFoot(boolean isShow) {
        // The flag is only stored. The foot appears or disappears on the next update().
        this.isShowFootView = isShow;
    }
}
