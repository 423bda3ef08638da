package com.jalnevio.lighten.utils;

import com.jalnevio.lighten.bean.ProgramType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server address, SharedPreferences keys, share URL prefixes, the test account and the program
 * types shown by the pickers. BASE_URL comes from the system property lighten.base.url.
 */
public class ContentUtil {

    public static final String BASE_URL = System.getProperty("lighten.base.url", "http://127.0.0.1:8080/");

    public static final String TOKEN_VALUE = "token_value";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String USER_PIC = "user_pic";
    public static final String LOGIN = "login";
    /** Chat account of customer service. */
    public static final String CHAT_KEFU = "kefu";

    public static final String SHARETUPIANURL = BASE_URL + "share/picture.html?id=";
    public static final String SHARESHEJISHIURL = BASE_URL + "share/designer.html?id=";
    public static final String SHARETHANGUOTONGURL = BASE_URL + "share/news.html?id=";

    /** Test account: this phone with this code logs in with ACCESS_TOKEN without an SMS. */
    public static final String TEXT_PHONE = "13800000000";
    public static final String TEXT_CODE = "123456";
    public static final String ACCESS_TOKEN = "lighten-test-token";

    public static final List<ProgramType> programTypeList = new ArrayList<>(Arrays.asList(ProgramType.values()));
}
