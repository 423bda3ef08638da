/*
 * Holds a response with status and msg, an ObjBean with single values plus a list of
 * CollectionBean entries, and a CommonBean of String fields. ObjBean implements HeadType and each
 * entry implements BodyType, so code typed against those interfaces can take them, while the outer
 * bean only groups them. Everything is filled through setters. None of the classes override
 * toString, so printing any of them gives Object's class name and hash code.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;
import com.jalnevio.lighten.inteface.HeadType;

import java.util.List;

/**
 * Same outer layout as the other response beans here (status, msg, obj and common), with no
 * declared constructor and no validation in any setter.
 */
public class StylistProBean {

    private ObjBean obj;
    private String status;
    private String msg;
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

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public static class ObjBean  implements HeadType{

        private int id;
        private String cm_Name;
        /**
         * A String here, while StylistDetailBean.ObjBean keeps a field of the same name as an int.
         * Moving a value between the two needs an explicit conversion.
         */
        private String cku_year;
        private String cku_countries;
        private String cku_province;
        /**
         * works and browse are ints that default to 0, so a count that was never set can't be told
         * apart from a real zero.
         */
        private int works;
        private int browse;
        /**
         * Stored as passed, not copied, and null until set. getCollection returns that same list
         * or null, so callers that iterate it need a null check.
         */
        private List<CollectionBean> collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getWorks() {
            return works;
        }

        public void setWorks(int works) {
            this.works = works;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public List<CollectionBean> getCollection() {
            return collection;
        }

        public void setCollection(List<CollectionBean> collection) {
            this.collection = collection;
        }

        /**
         * One element of the collection list. ckc_collect and id are ints, and the other four
         * fields are Strings that nothing here ties together or checks.
         */
        public static class CollectionBean implements BodyType {

            private int id;
            private int ckc_collect;
            private String ckf_url;
            private String ckc_name;
            private String typeName;
            private String ckc_type;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCkc_collect() {
                return ckc_collect;
            }

            public void setCkc_collect(int ckc_collect) {
                this.ckc_collect = ckc_collect;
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

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getCkc_type() {
                return ckc_type;
            }

            public void setCkc_type(String ckc_type) {
                this.ckc_type = ckc_type;
            }

        }
    }

    /**
     * All Strings, reusing key names from both levels: browse, works, collection and id from
     * ObjBean, and ckc_collect, ckc_name, ckf_url and typeName from CollectionBean. ckc_type,
     * cm_Name, cku_year, cku_countries and cku_province have no counterpart here.
     */
    public static class CommonBean {

        private String browse;
        private String ckc_collect;
        private String ckc_name;
        private String ckf_url;
        private String collection;
        private String id;
        private String works;
        private String typeName;

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCkc_collect() {
            return ckc_collect;
        }

        public void setCkc_collect(String ckc_collect) {
            this.ckc_collect = ckc_collect;
        }

        public String getWorks() {
            return works;
        }

        public void setWorks(String works) {
            this.works = works;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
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

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
