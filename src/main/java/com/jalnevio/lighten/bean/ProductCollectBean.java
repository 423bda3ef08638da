/*
 * Holds one result made of status and msg strings, a single CommonBean and a list of ObjBean
 * items. Plain getters and setters store and return the given references with no checks. toString
 * nests the CommonBean and list output, so printing the whole object also prints each item through
 * ObjBean.toString.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.io.Serializable;
import java.util.List;

public class ProductCollectBean {

    private CommonBean common;
    private String msg;
    private String status;
    private List<ObjBean> obj;

    /**
     * Built by string concatenation, so a null common or obj prints as the text null instead of
     * throwing. msg and status are wrapped in single quotes; common and obj are not.
     */
    @Override
    public String toString() {
        return "ProductCollectBean{" +
                "common=" + common +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", obj=" + obj +
                '}';
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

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

    /**
     * Here id is a String, while ObjBean.id is an int, so matching a common id against item ids
     * needs a conversion first. For example, Integer.parseInt on "42" gives 42.
     */
    public static class CommonBean {

        private String ckf_url;
        private String id;

        @Override
        public String toString() {
            return "CommonBean{" +
                    "ckf_url='" + ckf_url + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Each item is a BodyType and extends ChatCollectInfo, which is Serializable and has no fields.
     */
    public static class ObjBean extends ChatCollectInfo implements BodyType, Serializable {

        /**
         * Unset int fields stay 0 and ckf_url stays null. An item built without calling any setter
         * prints as ObjBean{ckf_url='null', id=0, works_id=0, ckwStatus=0}.
         */
        private String ckf_url;
        private int id;
        private int works_id;
        private int ckwStatus;

        @Override
        public String toString() {
            return "ObjBean{" +
                    "ckf_url='" + ckf_url + '\'' +
                    ", id=" + id +
                    ", works_id=" + works_id +
                    ", ckwStatus=" + ckwStatus +
                    '}';
        }

        public int getCkwStatus() {
            return ckwStatus;
        }

        public void setCkwStatus(int ckwStatus) {
            this.ckwStatus = ckwStatus;
        }

        public int getWorks_id() {
            return works_id;
        }

        public void setWorks_id(int works_id) {
            this.works_id = works_id;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
