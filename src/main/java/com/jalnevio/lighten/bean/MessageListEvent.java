/*
 * Carries a message, a list of collected product items, an id and a position in one object. Each
 * value is reachable both as a public field and through a getter/setter pair, and both read and
 * write the same field.
 */
package com.jalnevio.lighten.bean;

import java.util.ArrayList;

public class MessageListEvent {

    public String message;
    public ArrayList<ProductCollectBean.ObjBean> mList;
    public String mId;
    public int position;

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getList and mList.
     */
    public MessageListEvent(String message, ArrayList<ProductCollectBean.ObjBean> mList, String id, int position) {
        this.message = message;
        this.mList = mList;
        this.mId = id;
        this.position = position;
    }

    public ArrayList<ProductCollectBean.ObjBean> getList() {
        return mList;
    }

    public void setList(ArrayList<ProductCollectBean.ObjBean> list) {
        mList = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
