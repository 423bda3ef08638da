package com.jalnevio.lighten.bean;

/**
 * Reply of login.do; obj carries the access token of the logged-in user.
 */
public class LoginBean {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
