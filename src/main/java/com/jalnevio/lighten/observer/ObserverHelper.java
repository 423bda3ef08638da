package com.jalnevio.lighten.observer;

import java.util.List;

public class ObserverHelper {

    private static ObserverHelper instance;

    private List<Observer> allObserver;

    /**
     * Every call makes a new helper holding the list of its own status, and resets the global
     * CURRENT_STATUS; helpers obtained earlier keep the list of their status.
     */
    public static ObserverHelper getInstance(String status) {
        instance = new ObserverHelper();
        ObserverManager.CURRENT_STATUS = status;
        instance.allObserver = ObserverManager.getObserverManager(ObserverManager.CURRENT_STATUS);
        return instance;
    }

    public void registerObserver(Observer observer) {
        allObserver.add(observer);
    }

    public void destroyObserver(Observer observer) {
        allObserver.remove(observer);
    }

    /**
     * Loops by index over the live list, so an observer that registers or removes itself inside
     * dataChange shifts later entries or is called in the same pass.
     */
    public void dataChangeNotify(Object obj) {
        for (int i = 0; i < allObserver.size(); i++) {
            allObserver.get(i).dataChange(obj);
        }
    }
}
