// Stands in for the JPush SDK (cn.jpush.android.PushBinder): what PushService.onBind returns.
package cn.jpush.android;

import android.os.Binder;

public abstract class PushBinder extends Binder {
}
