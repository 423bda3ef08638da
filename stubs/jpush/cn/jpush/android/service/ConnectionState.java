// Stands in for the JPush SDK (cn.jpush.android.service.ConnectionState): a = connected, b = disconnected.
package cn.jpush.android.service;

public enum ConnectionState {
    a, b
}
