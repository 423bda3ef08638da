/*
 * Holds one response record as plain mutable data: a status and msg string, an ObjBean with the
 * record's typed values and nested lists, and a CommonBean whose String fields reuse most of the
 * same key names. Objects are built empty and filled through setters. Nothing is validated or
 * derived, so every field stays null, 0 or false until it is set. The toString overrides chain
 * downward, so printing the outer bean also prints ObjBean, its EvaluationBean and each list
 * element through their own toString.
 */
package com.jalnevio.lighten.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to build it. The
 * getters return the stored references themselves, so a caller that changes the returned ObjBean
 * or its lists changes this bean too.
 */
public class StylistDetailBean {

    /**
     * Null until setObj is called; getObj returns that null as is, and toString prints it as
     * obj=null.
     */
    private ObjBean obj;
    /**
     * Kept as a String and never parsed or compared in this class, so any check on its value is
     * left to callers.
     */
    private String status;
    private String msg;
    /**
     * A second section, separate from obj, whose fields are all Strings. The two are set
     * independently, and nothing keeps them in step.
     */
    private CommonBean common;

    /**
     * Strings are wrapped in single quotes and nested beans are not. A null status prints as
     * status='null', a null obj as obj=null, and a status of "1" as status='1'.
     */
    @Override
    public String toString() {
        return "StylistDetailBean{" +
                "obj=" + obj +
                ", status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", common=" + common +
                '}';
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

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

    /**
     * Numbers are held as primitive int, so a value that was never set reads as 0 and can't be
     * told apart from a real 0. For example, an untouched cku_year returns 0 from getCku_year.
     */
    public static class ObjBean {

        private int cku_id;
        private String ckf_url;
        private String cm_Name;
        private int cku_year;
        private String cku_introduce;
        private int collnum;
        /**
         * Null until set. toString then prints evaluation=null rather than throwing, because
         * string concatenation turns a null reference into the text null.
         */
        private EvaluationBean evaluation;
        private int ckwStatus;
        private String ckf_bgurl;
        private String indexbgUrl;
        private int cku_browse;
        private int cku_works;
        private String cku_countries;
        private String cku_province;
        private int cm_type;
        private int cku_userType;
        /**
         * Both lists are stored exactly as passed, not copied, and stay null until set. Iterating
         * getClassIfy or getClinch without a null check throws NullPointerException when the list
         * was never assigned.
         */
        private List<ClassIfyBean> classIfy;
        private List<ClinchBean> clinch;

        /**
         * List fields print through List.toString, so two clinch entries appear as
         * clinch=[ClinchBean{...}, ClinchBean{...}], an empty list as clinch=[], and an unset one
         * as clinch=null.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "cku_id=" + cku_id +
                    ", ckf_url='" + ckf_url + '\'' +
                    ", cm_Name='" + cm_Name + '\'' +
                    ", cku_year=" + cku_year +
                    ", cku_introduce='" + cku_introduce + '\'' +
                    ", collnum=" + collnum +
                    ", evaluation=" + evaluation +
                    ", ckwStatus=" + ckwStatus +
                    ", ckf_bgurl='" + ckf_bgurl + '\'' +
                    ", cku_browse=" + cku_browse +
                    ", cku_works=" + cku_works +
                    ", cku_countries='" + cku_countries + '\'' +
                    ", cku_province='" + cku_province + '\'' +
                    ", cm_type=" + cm_type +
                    ", cku_userType=" + cku_userType +
                    ", classIfy=" + classIfy +
                    ", clinch=" + clinch +
                    '}';
        }

        public String getIndexbgUrl() {
            return indexbgUrl;
        }

        public void setIndexbgUrl(String indexbgUrl) {
            this.indexbgUrl = indexbgUrl;
        }

        public int getCku_userType() {
            return cku_userType;
        }

        public void setCku_userType(int cku_userType) {
            this.cku_userType = cku_userType;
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

        public int getCku_year() {
            return cku_year;
        }

        public void setCku_year(int cku_year) {
            this.cku_year = cku_year;
        }

        public String getCku_introduce() {
            return cku_introduce;
        }

        public void setCku_introduce(String cku_introduce) {
            this.cku_introduce = cku_introduce;
        }

        public int getCollnum() {
            return collnum;
        }

        public void setCollnum(int collnum) {
            this.collnum = collnum;
        }

        public EvaluationBean getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(EvaluationBean evaluation) {
            this.evaluation = evaluation;
        }

        public int getCkwStatus() {
            return ckwStatus;
        }

        public void setCkwStatus(int ckwStatus) {
            this.ckwStatus = ckwStatus;
        }

        public String getCkf_bgurl() {
            return ckf_bgurl;
        }

        public void setCkf_bgurl(String ckf_bgurl) {
            this.ckf_bgurl = ckf_bgurl;
        }

        public int getCku_browse() {
            return cku_browse;
        }

        public void setCku_browse(int cku_browse) {
            this.cku_browse = cku_browse;
        }

        public int getCku_works() {
            return cku_works;
        }

        public void setCku_works(int cku_works) {
            this.cku_works = cku_works;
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

        public int getCm_type() {
            return cm_type;
        }

        public void setCm_type(int cm_type) {
            this.cm_type = cm_type;
        }

        /**
         * Returns the live list, so adding or removing entries through the result changes this
         * ObjBean's contents directly.
         */
        public List<ClassIfyBean> getClassIfy() {
            return classIfy;
        }

        public void setClassIfy(List<ClassIfyBean> classIfy) {
            this.classIfy = classIfy;
        }

        public List<ClinchBean> getClinch() {
            return clinch;
        }

        public void setClinch(List<ClinchBean> clinch) {
            this.clinch = clinch;
        }

        /**
         * Three int fields with no range check: any int, negatives included, is stored as given,
         * and an unset field reads 0.
         */
        public static class EvaluationBean {

            private int cke_isFinishTime;
            private int cke_isProfessionalleve;
            private int cke_isadmirable;

            @Override
            public String toString() {
                return "EvaluationBean{" +
                        "cke_isFinishTime=" + cke_isFinishTime +
                        ", cke_isProfessionalleve=" + cke_isProfessionalleve +
                        ", cke_isadmirable=" + cke_isadmirable +
                        '}';
            }

            public int getCke_isFinishTime() {
                return cke_isFinishTime;
            }

            public void setCke_isFinishTime(int cke_isFinishTime) {
                this.cke_isFinishTime = cke_isFinishTime;
            }

            public int getCke_isProfessionalleve() {
                return cke_isProfessionalleve;
            }

            public void setCke_isProfessionalleve(int cke_isProfessionalleve) {
                this.cke_isProfessionalleve = cke_isProfessionalleve;
            }

            public int getCke_isadmirable() {
                return cke_isadmirable;
            }

            public void setCke_isadmirable(int cke_isadmirable) {
                this.cke_isadmirable = cke_isadmirable;
            }
        }

        /**
         * ckd_startprice and ckd_endprice are independent ints with no ordering enforced. A start
         * of 500 with an end of 100 is stored and printed unchanged.
         */
        public static class ClassIfyBean {

            private int id;
            private int cku_userId;
            private int ckd_Value;
            private String dic_Name;
            private int ckd_startprice;
            private int ckd_endprice;
            /**
             * A primitive boolean, so it defaults to false and can never be null, unlike the
             * String fields beside it.
             */
            private boolean isShow;

            @Override
            public String toString() {
                return "ClassIfyBean{" +
                        "id=" + id +
                        ", cku_userId=" + cku_userId +
                        ", ckd_Value=" + ckd_Value +
                        ", dic_Name='" + dic_Name + '\'' +
                        ", ckd_startprice=" + ckd_startprice +
                        ", ckd_endprice=" + ckd_endprice +
                        ", isShow=" + isShow +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCku_userId() {
                return cku_userId;
            }

            public void setCku_userId(int cku_userId) {
                this.cku_userId = cku_userId;
            }

            public int getCkd_Value() {
                return ckd_Value;
            }

            public void setCkd_Value(int ckd_Value) {
                this.ckd_Value = ckd_Value;
            }

            public String getDic_Name() {
                return dic_Name;
            }

            public void setDic_Name(String dic_Name) {
                this.dic_Name = dic_Name;
            }

            public int getCkd_startprice() {
                return ckd_startprice;
            }

            public void setCkd_startprice(int ckd_startprice) {
                this.ckd_startprice = ckd_startprice;
            }

            public int getCkd_endprice() {
                return ckd_endprice;
            }

            public void setCkd_endprice(int ckd_endprice) {
                this.ckd_endprice = ckd_endprice;
            }

            /**
             * Named isIsShow because the field itself is isShow. JavaBeans introspection strips
             * the is prefix and lowercases the rest, so the property it derives from this getter
             * is isShow.
             */
            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }
        }

        /**
         * The only nested class here with a declared constructor. Because that constructor takes
         * all three values, Java supplies no no-argument constructor, and new ClinchBean() does
         * not compile.
         */
        public static class ClinchBean {

            /**
             * ckc_type is a String while typeNum and ckc_price are ints, which is why toString
             * quotes only the first.
             */
            private String ckc_type;
            private int typeNum;
            private int ckc_price;

            @Override
            public String toString() {
                return "ClinchBean{" +
                        "ckc_type='" + ckc_type + '\'' +
                        ", typeNum=" + typeNum +
                        ", ckc_price=" + ckc_price +
                        '}';
            }

            public String getCkc_type() {
                return ckc_type;
            }

            public void setCkc_type(String ckc_type) {
                this.ckc_type = ckc_type;
            }

            public int getTypeNum() {
                return typeNum;
            }

            public void setTypeNum(int typeNum) {
                this.typeNum = typeNum;
            }

            public int getCkc_price() {
                return ckc_price;
            }

            public void setCkc_price(int ckc_price) {
                this.ckc_price = ckc_price;
            }

            /**
             * Assigns the three values in parameter order with no checks. new ClinchBean("x", 2,
             * 300) yields typeNum 2 and ckc_price 300, and the setters can change any of them
             * afterwards.
             */
            public ClinchBean(String ckc_type, int typeNum, int ckc_price) {
                this.ckc_type = ckc_type;
                this.typeNum = typeNum;
                this.ckc_price = ckc_price;
            }
        }
    }

    /**
     * Every field is a String, including names that are ints, lists or a nested bean in ObjBean,
     * such as cku_id, classIfy and evaluation. cku_designFees exists only here, while indexbgUrl
     * and cku_userType exist only in ObjBean.
     */
    public static class CommonBean {

        private String cku_id;
        private String ckf_url;
        private String ckf_bgurl;
        private String cm_Name;
        private String cku_year;
        private String cku_introduce;
        private String cku_designFees;
        private String collnum;
        private String classIfy;
        private String evaluation;

        /**
         * Prints all seventeen fields wrapped in single quotes, so a null field appears as 'null'.
         * Text that itself contains a quote is not escaped.
         */
        @Override
        public String toString() {
            return "CommonBean{" +
                    "cku_id='" + cku_id + '\'' +
                    ", ckf_url='" + ckf_url + '\'' +
                    ", ckf_bgurl='" + ckf_bgurl + '\'' +
                    ", cm_Name='" + cm_Name + '\'' +
                    ", cku_year='" + cku_year + '\'' +
                    ", cku_introduce='" + cku_introduce + '\'' +
                    ", cku_designFees='" + cku_designFees + '\'' +
                    ", collnum='" + collnum + '\'' +
                    ", classIfy='" + classIfy + '\'' +
                    ", evaluation='" + evaluation + '\'' +
                    ", clinch='" + clinch + '\'' +
                    ", ckwStatus='" + ckwStatus + '\'' +
                    ", cku_browse='" + cku_browse + '\'' +
                    ", cku_works='" + cku_works + '\'' +
                    ", cku_countries='" + cku_countries + '\'' +
                    ", cku_province='" + cku_province + '\'' +
                    ", cm_type='" + cm_type + '\'' +
                    '}';
        }

        /**
         * These seven fields are declared after toString, which still reads them. A Java instance
         * method can use any field of its class whatever the declaration order.
         */
        private String clinch;
        private String ckwStatus;
        private String cku_browse;
        private String cku_works;
        private String cku_countries;
        private String cku_province;
        private String cm_type;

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

        public String getCkf_bgurl() {
            return ckf_bgurl;
        }

        public void setCkf_bgurl(String ckf_bgurl) {
            this.ckf_bgurl = ckf_bgurl;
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

        /**
         * Has no counterpart in ObjBean, so it stays null unless setCku_designFees is called on
         * this CommonBean.
         */
        public String getCku_designFees() {
            return cku_designFees;
        }

        public void setCku_designFees(String cku_designFees) {
            this.cku_designFees = cku_designFees;
        }

        public String getCollnum() {
            return collnum;
        }

        public void setCollnum(String collnum) {
            this.collnum = collnum;
        }

        public String getClassIfy() {
            return classIfy;
        }

        public void setClassIfy(String classIfy) {
            this.classIfy = classIfy;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public String getClinch() {
            return clinch;
        }

        public void setClinch(String clinch) {
            this.clinch = clinch;
        }

        public String getCkwStatus() {
            return ckwStatus;
        }

        public void setCkwStatus(String ckwStatus) {
            this.ckwStatus = ckwStatus;
        }

        public String getCku_browse() {
            return cku_browse;
        }

        public void setCku_browse(String cku_browse) {
            this.cku_browse = cku_browse;
        }

        public String getCku_works() {
            return cku_works;
        }

        public void setCku_works(String cku_works) {
            this.cku_works = cku_works;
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

        public String getCm_type() {
            return cm_type;
        }

        public void setCm_type(String cm_type) {
            this.cm_type = cm_type;
        }
    }
}
