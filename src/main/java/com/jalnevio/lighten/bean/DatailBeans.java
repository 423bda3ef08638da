/*
 * Holds one reply with a status and msg string, a single ObjBean and a single CommonBean. The two
 * nested beans carry many of the same keys. ObjBean types id, ckc_acreage, ckc_type, picNum,
 * ckwStatus and ckc_ckuId as int, while CommonBean keeps every field as a String. ObjBean alone
 * owns a list of PicInfoBean entries, and CommonBean alone has a ckf_url. No method does more than
 * store or return a field.
 */
package com.jalnevio.lighten.bean;

import java.util.List;

/*
* 解析二级页面的bean
* */

public class DatailBeans {

    /**
     * Kept as text; nothing in this class checks or interprets it.
     */
    private String status;
    private String msg;
    /**
     * getObj returns null until setObj is called, so chained reads such as getObj().getPicInfo()
     * throw NullPointerException before then.
     */
    private ObjBean obj;
    private CommonBean common;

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

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Returns the shared instance, not a copy, so setters called on the result change this reply.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    /**
     * Every field here is a String, including id and picNum, which ObjBean holds as int. Copying a
     * value between the two needs an explicit conversion such as Integer.parseInt, which throws on
     * non-numeric text.
     */
    public static class CommonBean {
        private String id;

        private String cm_Name;
        private String cku_url;
        private String ckc_name;
        private String ckc_typeName;
        private String picNum;
        private String ckc_acreage;
        private String  ckc_countries;
        private String ckc_province;
        private String ckwStatus;
        /**
         * Single URL string; ObjBean has no such field and keeps its URLs per picture in picInfo
         * instead.
         */
        private String ckf_url;
        private String ckc_ckuId;
        /**
         * String here, but int in ObjBean's ckc_type.
         */
        private String ckc_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getCku_url() {
            return cku_url;
        }

        public void setCku_url(String cku_url) {
            this.cku_url = cku_url;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public String getCkc_typeName() {
            return ckc_typeName;
        }

        public void setCkc_typeName(String ckc_typeName) {
            this.ckc_typeName = ckc_typeName;
        }

        public String getPicNum() {
            return picNum;
        }

        public void setPicNum(String picNum) {
            this.picNum = picNum;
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

        public String getCkwStatus() {
            return ckwStatus;
        }

        public void setCkwStatus(String ckwStatus) {
            this.ckwStatus = ckwStatus;
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkc_ckuId() {
            return ckc_ckuId;
        }

        public void setCkc_ckuId(String ckc_ckuId) {
            this.ckc_ckuId = ckc_ckuId;
        }

        public String getCkc_type() {
            return ckc_type;
        }

        public void setCkc_type(String ckc_type) {
            this.ckc_type = ckc_type;
        }
    }

    /**
     * Same keys as CommonBean minus ckf_url, with the numeric ones as int. An unset number
     * therefore reads as 0 rather than null and cannot be told apart from a real 0.
     */
    public static class ObjBean {
        private int id;
        private String cm_Name;
        private String cku_url;
        private String ckc_name;
        private String ckc_typeName;
        private int ckc_acreage;
        private String ckc_countries;
        private String ckc_province;
        private int ckc_type;
        /**
         * Kept separately from picInfo. Nothing here ties this count to picInfo.size(), so the two
         * can disagree, e.g. picNum 3 with a list of 2.
         */
        private int picNum;
        /**
         * A null list is distinct from an empty one. setPicInfo stores the caller's list itself,
         * so changes made to it afterwards show up here.
         */
        private List<PicInfoBean> picInfo;
        private int ckwStatus;
        private int ckc_ckuId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCku_url() {
            return cku_url;
        }

        public void setCku_url(String cku_url) {
            this.cku_url = cku_url;
        }

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public int getPicNum() {
            return picNum;
        }

        public void setPicNum(int picNum) {
            this.picNum = picNum;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public String getCkc_typeName() {
            return ckc_typeName;
        }

        public void setCkc_typeName(String ckc_typeName) {
            this.ckc_typeName = ckc_typeName;
        }

        public int getCkc_acreage() {
            return ckc_acreage;
        }

        public void setCkc_acreage(int ckc_acreage) {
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

        public int getCkwStatus() {
            return ckwStatus;
        }

        public void setCkwStatus(int ckwStatus) {
            this.ckwStatus = ckwStatus;
        }

        public int getCkc_ckuId() {
            return ckc_ckuId;
        }

        public void setCkc_ckuId(int ckc_ckuId) {
            this.ckc_ckuId = ckc_ckuId;
        }

        public int getCkc_type() {
            return ckc_type;
        }

        public void setCkc_type(int ckc_type) {
            this.ckc_type = ckc_type;
        }

        public List<PicInfoBean> getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(List<PicInfoBean> picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * ckcf_index is stored as given. The list keeps whatever order it was built in, and
         * nothing here sorts entries by this index.
         */
        public static class PicInfoBean {

            private int id;
            private int ckcf_index;
            private String ckf_url;
            /**
             * Repeats the ckwStatus name of the outer ObjBean at picture level; both are int and
             * nothing links their values.
             */
            private int ckwStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCkcf_index() {
                return ckcf_index;
            }

            public void setCkcf_index(int ckcf_index) {
                this.ckcf_index = ckcf_index;
            }

            public String getCkf_url() {
                return ckf_url;
            }

            public void setCkf_url(String ckf_url) {
                this.ckf_url = ckf_url;
            }

            public int getCkwStatus() {
                return ckwStatus;
            }

            public void setCkwStatus(int ckwStatus) {
                this.ckwStatus = ckwStatus;
            }
        }
    }
}
