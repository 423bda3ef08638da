/*
 * Holds one reply with msg and status text, a single CommonBean and a list of ObjBean entries. The
 * two nested beans share most keys, all typed String, but differ on evalFile. CommonBean keeps
 * evalFile as a single String beside an extra evaluationFile string. ObjBean keeps it as a list of
 * EvalFileBean items, each with an id and a ckf_url. Every method only stores or returns a field,
 * so lists are shared with whoever set them and values stay null until set.
 */
package com.jalnevio.lighten.bean;

import java.util.List;

/*
* 馆长掌玩中操作的bean
*/
public class EvaluateBean {

    /**
     * Single object, unlike obj below, which is a list; getCommon returns null until setCommon is
     * called.
     */
    private CommonBean common;
    private String msg;
    private String status;
    /**
     * Null and empty are different states here. Null means setObj was never called or was given
     * null; empty means it was called with no entries. Iterating getObj() without a null check
     * throws NullPointerException in the first case.
     */
    private List<ObjBean> obj;

    /**
     * Returns the stored instance, so changes made through it are seen by every holder of this
     * bean.
     */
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

    /**
     * Returns the stored list itself, so removing an item through it removes it here too.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Every field is a String, ids and price included. Ordering by ckc_price as text therefore
     * puts "100" before "20"; compare numerically only after parsing.
     */
    public static class CommonBean {

        private String cm_Name;
        /**
         * Creation time held as a String. Nothing here parses or formats it, so any date logic
         * must do its own parsing.
         */
        private String cke_createTime;
        private String ckc_city;
        private String ckc_id;
        private String eval;
        private String id;
        private String cke_type;
        private String ckc_price;
        private String ckc_province;
        private String ckc_acreage;
        private String ckf_url;
        private String ckr_common;
        private String cke_comments;
        /**
         * A plain String under the same name that ObjBean uses for a List<EvalFileBean>. Code
         * moving data between the two beans cannot just copy this field.
         */
        private String evalFile;
        /**
         * Present only in CommonBean; ObjBean has no evaluationFile.
         */
        private String evaluationFile;
        private String dic_Name;

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getCke_createTime() {
            return cke_createTime;
        }

        public void setCke_createTime(String cke_createTime) {
            this.cke_createTime = cke_createTime;
        }

        public String getCkc_city() {
            return ckc_city;
        }

        public void setCkc_city(String ckc_city) {
            this.ckc_city = ckc_city;
        }

        public String getCkc_id() {
            return ckc_id;
        }

        public void setCkc_id(String ckc_id) {
            this.ckc_id = ckc_id;
        }

        public String getEval() {
            return eval;
        }

        public void setEval(String eval) {
            this.eval = eval;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCke_type() {
            return cke_type;
        }

        public void setCke_type(String cke_type) {
            this.cke_type = cke_type;
        }

        public String getCkc_price() {
            return ckc_price;
        }

        public void setCkc_price(String ckc_price) {
            this.ckc_price = ckc_price;
        }

        public String getCkc_province() {
            return ckc_province;
        }

        public void setCkc_province(String ckc_province) {
            this.ckc_province = ckc_province;
        }

        public String getCkc_acreage() {
            return ckc_acreage;
        }

        public void setCkc_acreage(String ckc_acreage) {
            this.ckc_acreage = ckc_acreage;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkr_common() {
            return ckr_common;
        }

        public void setCkr_common(String ckr_common) {
            this.ckr_common = ckr_common;
        }

        public String getCke_comments() {
            return cke_comments;
        }

        public void setCke_comments(String cke_comments) {
            this.cke_comments = cke_comments;
        }

        public String getEvalFile() {
            return evalFile;
        }

        public void setEvalFile(String evalFile) {
            this.evalFile = evalFile;
        }

        public String getEvaluationFile() {
            return evaluationFile;
        }

        public void setEvaluationFile(String evaluationFile) {
            this.evaluationFile = evaluationFile;
        }

        public String getDic_Name() {
            return dic_Name;
        }

        public void setDic_Name(String dic_Name) {
            this.dic_Name = dic_Name;
        }
    }

    /**
     * Carries the same keys as CommonBean except evaluationFile, with evalFile widened to a list;
     * all scalar fields are Strings.
     */
    public static class ObjBean {

        /**
         * Null until setEvalFile runs. The setter keeps the caller's list itself, so adding to
         * that list afterwards also changes this bean.
         */
        private List<EvalFileBean> evalFile;
        private String cm_Name;
        private String cke_createTime;
        private String ckc_city;
        private String ckc_id;
        private String eval;
        /**
         * Text id as in CommonBean; no int form exists in this class.
         */
        private String id;
        private String cke_type;
        private String ckc_price;
        private String ckc_province;
        private String ckc_acreage;
        private String ckf_url;
        private String ckr_common;
        private String cke_comments;
        private String dic_Name;

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getCke_createTime() {
            return cke_createTime;
        }

        public void setCke_createTime(String cke_createTime) {
            this.cke_createTime = cke_createTime;
        }

        public String getCkc_city() {
            return ckc_city;
        }

        public void setCkc_city(String ckc_city) {
            this.ckc_city = ckc_city;
        }

        public String getCkc_id() {
            return ckc_id;
        }

        public void setCkc_id(String ckc_id) {
            this.ckc_id = ckc_id;
        }

        public String getEval() {
            return eval;
        }

        public void setEval(String eval) {
            this.eval = eval;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCke_type() {
            return cke_type;
        }

        public void setCke_type(String cke_type) {
            this.cke_type = cke_type;
        }

        public String getCkc_price() {
            return ckc_price;
        }

        public void setCkc_price(String ckc_price) {
            this.ckc_price = ckc_price;
        }

        public String getCkc_province() {
            return ckc_province;
        }

        public void setCkc_province(String ckc_province) {
            this.ckc_province = ckc_province;
        }

        public String getCkc_acreage() {
            return ckc_acreage;
        }

        public void setCkc_acreage(String ckc_acreage) {
            this.ckc_acreage = ckc_acreage;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkr_common() {
            return ckr_common;
        }

        public void setCkr_common(String ckr_common) {
            this.ckr_common = ckr_common;
        }

        public String getCke_comments() {
            return cke_comments;
        }

        public void setCke_comments(String cke_comments) {
            this.cke_comments = cke_comments;
        }

        public String getDic_Name() {
            return dic_Name;
        }

        public void setDic_Name(String dic_Name) {
            this.dic_Name = dic_Name;
        }

        public List<EvalFileBean> getEvalFile() {
            return evalFile;
        }

        /**
         * Replaces the whole list reference; there is no method to add a single item.
         */
        public void setEvalFile(List<EvalFileBean> evalFile) {
            this.evalFile = evalFile;
        }

        /**
         * Holds two String fields only. Because the id is text, id "7" and id "07" compare as
         * different under equals.
         */
        public static class EvalFileBean {
            private String id;
            private String ckf_url;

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
    }
}
