/*
 * Holds a stylist result: status and msg strings, one CommonBean and a list of ObjBean items, each
 * reached through getters and setters that store and return references unchanged. CommonBean keeps
 * every value as a String, including cku_dicTypes. ObjBean keeps ids, year, counts and types as
 * int and holds cku_dicTypes as a list of CkuDicTypesBean entries, each with a value, a name and
 * an isshow flag. Unlike the collect beans, ObjBean here implements BodyType but does not extend
 * ChatCollectInfo.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.util.List;

public class StylistBean {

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

    /**
     * cku_dicTypes is a single String here, while ObjBean.cku_dicTypes is a list of
     * CkuDicTypesBean, so code that moves values between the two has to build that list itself.
     */
    public static class CommonBean {

        private String cku_id;
        private String ckf_url;
        private String cm_Name;
        private String cku_year;
        private String cku_introduce;
        private String cku_designFees;
        private String cku_dicTypes;
        /**
         * evaluationNum and collection_count are text here and int in ObjBean. A value of "7"
         * needs Integer.parseInt to become 7, which throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String evaluationNum;
        private String cm_type;
        private String collection_count;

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
    }

    /**
     * One stylist entry in the obj list. Unset int fields read 0, and unset Strings and
     * cku_dicTypes read null, so getCku_dicTypes can return null rather than an empty list.
     */
    public static class ObjBean implements  BodyType {

        private int cku_id;
        private String ckf_url;
        private String cm_Name;
        private int cku_year;
        private String cku_designFees;
        private List<CkuDicTypesBean> cku_dicTypes;
        private int evaluationNum;
        private int cm_type;
        private int collection_count;
        private int evaluation;

        public String getCku_province() {
            return cku_province;
        }

        public void setCku_province(String cku_province) {
            this.cku_province = cku_province;
        }

        public String getCku_countries() {
            return cku_countries;
        }

        public void setCku_countries(String cku_countries) {
            this.cku_countries = cku_countries;
        }

        /**
         * Declared after the accessors that use it; Java lets methods reference a field anywhere
         * in the class, so this order has no effect.
         */
        private String cku_province;

        /**
         * Prints cku_dicTypes through List.toString, which calls toString on each CkuDicTypesBean.
         * That class defines none, so its entries print as class name plus hash code.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "cm_Name='" + cm_Name + '\'' +
                    ", cku_year=" + cku_year +
                    ", ckf_url='" + ckf_url + '\'' +
                    ", evaluation=" + evaluation +
                    ", evaluationNum=" + evaluationNum +
                    ", cku_id=" + cku_id +
                    ", cm_type=" + cm_type +
                    ", collection_count=" + collection_count +
                    ", cku_designFees='" + cku_designFees + '\'' +
                    ", cku_dicTypes=" + cku_dicTypes +
                    '}';
        }

        private String cku_countries;

        public int getCku_userType() {
            return cku_userType;
        }

        public void setCku_userType(int cku_userType) {
            this.cku_userType = cku_userType;
        }

        /**
         * Like cku_province and cku_countries, this field sits among the methods, and it reads 0
         * until setCku_userType is called.
         */
        private int cku_userType;

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public int getCku_year() {
            return cku_year;
        }

        public void setCku_year(int cku_year) {
            this.cku_year = cku_year;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public int getEvaluationNum() {
            return evaluationNum;
        }

        public void setEvaluationNum(int evaluationNum) {
            this.evaluationNum = evaluationNum;
        }

        public int getCku_id() {
            return cku_id;
        }

        public void setCku_id(int cku_id) {
            this.cku_id = cku_id;
        }

        public int getCm_type() {
            return cm_type;
        }

        public void setCm_type(int cm_type) {
            this.cm_type = cm_type;
        }

        public int getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        public String getCku_designFees() {
            return cku_designFees;
        }

        public void setCku_designFees(String cku_designFees) {
            this.cku_designFees = cku_designFees;
        }

        public List<CkuDicTypesBean> getCku_dicTypes() {
            return cku_dicTypes;
        }

        public void setCku_dicTypes(List<CkuDicTypesBean> cku_dicTypes) {
            this.cku_dicTypes = cku_dicTypes;
        }

        /**
         * One entry of cku_dicTypes: an int value, a name and a boolean isshow. Because a
         * three-argument constructor is declared, the class has no no-argument constructor.
         */
        public static class CkuDicTypesBean {

            private int dic_value;
            private String dic_Name;

            /**
             * Defaults to false. Its accessor is isIsshow because the usual is-prefix for boolean
             * getters is added to a field name that already starts with is.
             */
            private boolean isshow;

            public CkuDicTypesBean(int dic_value, String dic_Name, boolean b) {
            }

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

            public boolean isIsshow() {
                return isshow;
            }

            public void setIsshow(boolean isshow) {
                this.isshow = isshow;
            }
        }
    }
}
