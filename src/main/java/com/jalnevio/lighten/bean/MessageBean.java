/*
 * Holds one reply with msg and status text and a list of ObjBean entries. Each entry implements
 * BodyType, so it can go into collections typed on that interface. Each ObjBean keeps its fields
 * as int or String except ckm_createTime, which is a long. Both classes render their fields
 * through toString.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.util.List;

/*
* 消息界面的bean
* */

public class MessageBean {

    private String msg;
    private String status;
    /**
     * Null until setObj runs; the setter keeps the given list itself rather than a copy.
     */
    private List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean implements BodyType {

        /**
         * A long, unlike the String time fields in the other beans of this package. It supports
         * arithmetic directly but needs formatting before display.
         */
        private long ckm_createTime;
        private String ckm_createUser;
        private String ckm_msg;
        private int ckm_status;
        private int ckm_type;
        private int cku_id;
        private int id;

        public long getCkm_createTime() {
            return ckm_createTime;
        }

        public void setCkm_createTime(long ckm_createTime) {
            this.ckm_createTime = ckm_createTime;
        }

        public String getCkm_createUser() {
            return ckm_createUser;
        }

        public void setCkm_createUser(String ckm_createUser) {
            this.ckm_createUser = ckm_createUser;
        }

        public String getCkm_msg() {
            return ckm_msg;
        }

        public void setCkm_msg(String ckm_msg) {
            this.ckm_msg = ckm_msg;
        }

        public int getCkm_status() {
            return ckm_status;
        }

        public void setCkm_status(int ckm_status) {
            this.ckm_status = ckm_status;
        }

        public int getCkm_type() {
            return ckm_type;
        }

        public void setCkm_type(int ckm_type) {
            this.ckm_type = ckm_type;
        }

        public int getCku_id() {
            return cku_id;
        }

        public void setCku_id(int cku_id) {
            this.cku_id = cku_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Concatenates every field: the long and int values print as plain digits and the two
         * Strings in single quotes, with null shown as null.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "ckm_createTime=" + ckm_createTime +
                    ", ckm_createUser='" + ckm_createUser + '\'' +
                    ", ckm_msg='" + ckm_msg + '\'' +
                    ", ckm_status=" + ckm_status +
                    ", ckm_type=" + ckm_type +
                    ", cku_id=" + cku_id +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * Appends obj through the list's own toString, so each entry's toString above appears inside
     * it.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", obj=" + obj +
                '}';
    }
}
