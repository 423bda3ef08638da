/*
 * Holds one result: status and msg strings, a CommonBean and a list of ObjBean items, all reached
 * through getters and setters that store the passed reference as it is. CommonBean and ObjBean use
 * the same set of names, but CommonBean keeps every value as a String, while ObjBean keeps id, cid
 * and collection_count as int. No class here overrides toString, so printing the outer object or a
 * CommonBean gives Object's class-name-and-hash text rather than the field values.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.io.Serializable;
import java.util.List;

public class ProductsCollectBean {

    private String status;
    private String msg;
    private CommonBean common;
    /**
     * Stays null until setObj is called. getObj returns the same list instance, so a caller that
     * adds or removes items changes this object's list.
     */
    private List<ObjBean> obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Every field is a String, including id, cid and collection_count, which ObjBean holds as int.
     * A count of 12 is stored here as "12" and needs Integer.parseInt before arithmetic; that call
     * throws NumberFormatException on empty or non-numeric text.
     */
    public static class CommonBean {

        private String id;
        private String cid;
        private String ckf_url;
        private String ckc_name;
        private String ckc_acreage;
        private String ckc_countries;
        private String ckc_province;
        private String ckc_type;
        private String cm_type;
        private String collection_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public String getCkc_acreage() {
            return ckc_acreage;
        }

        public void setCkc_acreage(String ckc_acreage) {
            this.ckc_acreage = ckc_acreage;
        }

        public String getCkc_countries() {
            return ckc_countries;
        }

        public void setCkc_countries(String ckc_countries) {
            this.ckc_countries = ckc_countries;
        }

        public String getCkc_province() {
            return ckc_province;
        }

        public void setCkc_province(String ckc_province) {
            this.ckc_province = ckc_province;
        }

        public String getCkc_type() {
            return ckc_type;
        }

        public void setCkc_type(String ckc_type) {
            this.ckc_type = ckc_type;
        }

        public String getCm_type() {
            return cm_type;
        }

        public void setCm_type(String cm_type) {
            this.cm_type = cm_type;
        }

        public String getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(String collection_count) {
            this.collection_count = collection_count;
        }
    }

    /**
     * List item type: a ChatCollectInfo that is also a BodyType and Serializable.
     */
    public static class ObjBean extends ChatCollectInfo implements  BodyType, Serializable {

        /**
         * id, cid and collection_count default to 0 when never set, so a missing value cannot be
         * told apart from a real 0. The String fields default to null. Being a static nested
         * class, ObjBean holds no reference to an enclosing ProductsCollectBean.
         */
        private int id;
        private int cid;
        private String ckf_url;
        private String ckc_name;
        private String ckc_acreage;
        private String ckc_countries;
        private String ckc_province;
        private String ckc_type;
        private String cm_type;
        /**
         * Kept as int, so raising it by one is plain arithmetic. Adding one at Integer.MAX_VALUE
         * wraps to Integer.MIN_VALUE.
         */
        private int collection_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public String getCkc_acreage() {
            return ckc_acreage;
        }

        public void setCkc_acreage(String ckc_acreage) {
            this.ckc_acreage = ckc_acreage;
        }

        public String getCkc_countries() {
            return ckc_countries;
        }

        public void setCkc_countries(String ckc_countries) {
            this.ckc_countries = ckc_countries;
        }

        public String getCkc_province() {
            return ckc_province;
        }

        public void setCkc_province(String ckc_province) {
            this.ckc_province = ckc_province;
        }

        public String getCkc_type() {
            return ckc_type;
        }

        public void setCkc_type(String ckc_type) {
            this.ckc_type = ckc_type;
        }

        public String getCm_type() {
            return cm_type;
        }

        public void setCm_type(String cm_type) {
            this.cm_type = cm_type;
        }

        public int getCollection_count() {
            return collection_count;
        }

        /**
         * Accepts any int, including negatives; nothing here keeps the count at or above zero.
         */
        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }
    }

}
