/*
 * Holds a collected-stylist result: status and msg strings, one CommonBean and a list of ObjBean
 * items, all reached through getters and setters that store and return references unchanged. Both
 * nested types carry the same names, ckwid included. CommonBean keeps every value as a String,
 * while ObjBean holds cku_id, collection_count and ckwid as int and cku_dicTypes as a list of
 * CkuDicTypesBean. The outer class and CommonBean declare no interfaces.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.io.Serializable;
import java.util.List;

public class StylistCollectBean {

    private String status;
    private String msg;
    private CommonBean common;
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

    public static class CommonBean {

        private String ckf_url;
        private String cm_Name;
        private String cku_year;
        private String cku_id;
        private String cku_introduce;
        private String cku_designFees;
        /**
         * One String for what ObjBean stores as a list of CkuDicTypesBean entries, so copying
         * between the two needs an explicit conversion.
         */
        private String cku_dicTypes;
        private String evaluationNum;
        private String cm_type;
        private String collection_count;
        private String cku_province;
        private String cku_countries;

        public String getCkwid() {
            return ckwid;
        }

        public void setCkwid(String ckwid) {
            this.ckwid = ckwid;
        }

        /**
         * Declared after its accessors, which Java permits. Like every field in this class it is a
         * String, so an id of 15 is stored as "15" and needs Integer.parseInt to match
         * ObjBean.ckwid.
         */
        private String ckwid;

        public String getCku_id() {
            return cku_id;
        }

        public void setCku_id(String cku_id) {
            this.cku_id = cku_id;
        }
        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getCku_year() {
            return cku_year;
        }

        public void setCku_year(String cku_year) {
            this.cku_year = cku_year;
        }

        public String getCku_introduce() {
            return cku_introduce;
        }

        public void setCku_introduce(String cku_introduce) {
            this.cku_introduce = cku_introduce;
        }

        public String getCku_designFees() {
            return cku_designFees;
        }

        public void setCku_designFees(String cku_designFees) {
            this.cku_designFees = cku_designFees;
        }

        public String getCku_dicTypes() {
            return cku_dicTypes;
        }

        public void setCku_dicTypes(String cku_dicTypes) {
            this.cku_dicTypes = cku_dicTypes;
        }

        public String getEvaluationNum() {
            return evaluationNum;
        }

        public void setEvaluationNum(String evaluationNum) {
            this.evaluationNum = evaluationNum;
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

        public String getCku_countries() {
            return cku_countries;
        }

        public void setCku_countries(String cku_countries) {
            this.cku_countries = cku_countries;
        }

        public String getCku_province() {
            return cku_province;
        }

        public void setCku_province(String cku_province) {
            this.cku_province = cku_province;
        }
    }

    /**
     * Collected stylist item: a ChatCollectInfo that is also a BodyType and Serializable.
     */
    public static class ObjBean extends ChatCollectInfo implements BodyType, Serializable {

        /**
         * cku_year, evaluationNum and cm_type are Strings here, while StylistBean.ObjBean holds
         * them as int. Values cannot pass between the two item types without conversion.
         */
        private String ckf_url;
        private String cm_Name;
        private String cku_year;
        private int cku_id;
        private String cku_province;
        private String cku_countries;
        private String cku_introduce;
        private String cku_designFees;
        private List<CkuDicTypesBean> cku_dicTypes;
        private String evaluationNum;
        private String cm_type;
        private int collection_count;
        /**
         * Unset, ckwid, cku_id and collection_count all read 0, so a fresh item cannot be told
         * apart from one whose ids really are 0.
         */
        private int ckwid;

        public int getCkwid() {
            return ckwid;
        }

        public void setCkwid(int ckwid) {
            this.ckwid = ckwid;
        }

        public int getCku_id() {
            return cku_id;
        }

        public void setCku_id(int cku_id) {
            this.cku_id = cku_id;
        }


        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getCku_year() {
            return cku_year;
        }

        public void setCku_year(String cku_year) {
            this.cku_year = cku_year;
        }

        public String getCku_introduce() {
            return cku_introduce;
        }

        public void setCku_introduce(String cku_introduce) {
            this.cku_introduce = cku_introduce;
        }

        public String getCku_designFees() {
            return cku_designFees;
        }

        public void setCku_designFees(String cku_designFees) {
            this.cku_designFees = cku_designFees;
        }

        public String getEvaluationNum() {
            return evaluationNum;
        }

        public void setEvaluationNum(String evaluationNum) {
            this.evaluationNum = evaluationNum;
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

        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        public String getCku_countries() {
            return cku_countries;
        }

        public void setCku_countries(String cku_countries) {
            this.cku_countries = cku_countries;
        }

        public String getCku_province() {
            return cku_province;
        }

        public void setCku_province(String cku_province) {
            this.cku_province = cku_province;
        }

        public List<CkuDicTypesBean> getCku_dicTypes() {
            return cku_dicTypes;
        }

        /**
         * Stores the given list reference, and null is accepted. Later changes the caller makes to
         * that list show through getCku_dicTypes.
         */
        public void setCku_dicTypes(List<CkuDicTypesBean> cku_dicTypes) {
            this.cku_dicTypes = cku_dicTypes;
        }

        /**
         * One entry of cku_dicTypes with an int value and a name. Unlike its StylistBean
         * counterpart, it has no isshow flag and keeps the implicit no-argument constructor.
         */
        public static class CkuDicTypesBean {

            private int dic_value;

            public int getDic_value() {
                return dic_value;
            }

            public void setDic_value(int dic_value) {
                this.dic_value = dic_value;
            }

            public String getDic_Name() {
                return dic_Name;
            }

            public void setDic_Name(String dic_Name) {
                this.dic_Name = dic_Name;
            }

            /**
             * Declared after its accessors; field order has no effect on them, and the field reads
             * null until setDic_Name is called.
             */
            private String dic_Name;
        }
    }
}
