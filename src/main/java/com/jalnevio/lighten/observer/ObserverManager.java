/*
 * Keeps one observer list per status key in a static map created on first use. Repeated calls with
 * the same key return the same list object, so an observer added through one holder is seen by
 * every holder of that key. The static allObserver field only remembers the list returned last.
 */
package com.jalnevio.lighten.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObserverManager {

    public static final String APP_HOME_TAB_MSG = "app_home_tab_msg";
    public static final String APP_HOME_TAB_NEWS = "app_home_tab_news";
    public static final String APP_HOME_LOGOUT_TIPS = "app_home_logout_tips";
    public static final String APP_PROJECT_LIST = "app_project_list";//工程列表

    private static List<Observer> allObserver;
    private static Map<String, List<Observer>> allObserverMap;

    public static String CURRENT_STATUS = APP_PROJECT_LIST;

    public static List<Observer> getObserverManager(String status) {

        if (allObserverMap == null) {
            allObserverMap = new HashMap<>();
        }

        // An unseen key, including null since HashMap accepts it, gets a new empty list.
        if (!allObserverMap.containsKey(status)) {
            List<Observer> allObserver = new ArrayList<>();
            allObserverMap.put(status, allObserver);
        }
        allObserver = allObserverMap.get(status);
        return allObserver;
    }
}
