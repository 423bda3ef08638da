// Stands in for the JPush SDK (cn.jpush.android.helpers.PushBinderImpl): PushService's binder.
package cn.jpush.android.helpers;

import cn.jpush.android.PushBinder;
import cn.jpush.android.service.PushService;

public class PushBinderImpl extends PushBinder {
    public PushBinderImpl(PushService service) {
    }
}
