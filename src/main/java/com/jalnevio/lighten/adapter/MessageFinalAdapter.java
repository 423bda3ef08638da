/*
 * Feeds a RecyclerView from a list of marker-typed items shared with the caller, mapping each item
 * to a head, body or foot row. The item's marker interface picks the row type: heads and bodies
 * are inflated from layout ids, and the foot is built as a MessageFootViewLayout.
 * ItemViewHolderListener performs all binding. setHeadView and isShowFoot only store settings, and
 * update() applies them by editing the list and refreshing, so it must follow any change to those
 * settings or to the list.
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
import com.jalnevio.lighten.view.MessageFootViewLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFinalAdapter extends RecyclerView.Adapter {
    /**
     * Type codes produced by getItemViewType and consumed when creating and binding rows.
     */
    public static final int HEADTYPE = 0;
    public static final int BODYTYPE = 1;
    public static final int FOOTTYPE = 2;

    public interface ItemViewHolderListener {
        void bindHeadView(MyViewHolder holder, int position);

        void bindBodyView(MyViewHolder holder, int position,
                          List<ItemType> list);

        void bindFootView(MessageFootViewLayout FootView);
    }

    /**
     * Overwritten whenever a foot holder is created. Foot binds receive the latest one.
     */
    private MessageFootViewLayout mFootViewLayout;
    private List<ItemType> mShowItems = new ArrayList<>();//可见的items

    private ItemViewHolderListener mItemViewHolderListener;

    /**
     * Layout ids, with zero meaning unset. An unset body id throws at the first body row, and an
     * unset head id prevents update() from adding a head.
     */
    private int bodyView = 0;
    private int headLayout = 0;
    private boolean isShowFootView = false;

    @Override
    public int getItemViewType(int position) {
        int type = BODYTYPE;
        // Body wins the check order. Items that implement no marker are also treated as bodies.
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
    public MessageFinalAdapter(List<ItemType> mShowItems, ItemViewHolderListener listener, int bodyItem) {
        // The caller's list is stored by reference, so head and foot edits in update() land in
        // that list.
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
                    // Fails only when a body row is first created, not when the adapter is
                    // constructed without a layout.
                    throw new RuntimeException("请传入bodyItem");
                }
                view = LayoutInflater.from(parent.getContext()).inflate(
                        bodyView, parent, false);
                break;
            case FOOTTYPE:
                // The foot row is built in code, and the stored reference moves to this newest
                // instance.
                mFootViewLayout = new MessageFootViewLayout(parent.getContext());
                view = mFootViewLayout;
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * @param item 传入headView的布局id
     */
    public void setHeadView(int item) {
        // The id is only stored until update(), where a positive value makes a head get inserted.
        this.headLayout = item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The type is derived again from the current item at this position.
        int type = getItemViewType(position);
        switch (type) {
            case HEADTYPE:
                mItemViewHolderListener.bindHeadView(myViewHolder, position);
                break;
            case BODYTYPE:
                // The listener gets the full list and indexes it by adapter position, which counts
                // the head. With a head, position 1 is the first body item.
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
        // Head and foot items count too, because update() places them in the list.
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
                // The head check looks only at index 0, so each update adds at most one head and
                // none when one already leads.
                mShowItems.add(0, new HeadBean());
            }
        } else {
            // Removes a leading head once the head layout id is back to zero. Only index 0 is
            // checked.
            if (!mShowItems.isEmpty() && mShowItems.get(0) instanceof HeadType) {
                mShowItems.remove(0);
            }
        }
        //判断mShowItems中是否含有FootView
        for (int i = mShowItems.size() - 1; i >= 0; i --) {
            // Reverse iteration keeps removal from skipping items. For example, [Head, A, Foot]
            // becomes [Head, A].
            if (mShowItems.get(i) instanceof FootType) {
                mShowItems.remove(i);
            }
        }

        if (isShowFootView) {
            // The foot is appended last, so with the flag set [Head, A] becomes [Head, A, Foot].
            mShowItems.add(new FootBean());
        }

        // All rows are rebound, because the edits above can shift every position.
        notifyDataSetChanged();
    }

    public void isShowFoot(boolean isShow) {
        // The setting is stored only, and is applied by the next update().
        this.isShowFootView = isShow;
    }
}
