/*
 * Gives the parsed city list: each entry pairs a province name p with its cities c, and each city
 * carries only its name n.
 */
package com.jalnevio.lighten.bean;

import java.util.List;

/*
* assets/city.json: 省 (p) 与其市 (c, 市名 n); 没有市的省 c 为空
*/
public class CityBean {

    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {
        private String p;
        private List<CBean> c;

        public String getP() {
            return p;
        }

        public List<CBean> getC() {
            return c;
        }

        public static class CBean {
            private String n;

            public String getN() {
                return n;
            }
        }
    }
}
