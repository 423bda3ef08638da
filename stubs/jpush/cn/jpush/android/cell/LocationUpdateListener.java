// Stands in for the JPush SDK (cn.jpush.android.cell.LocationUpdateListener): hands fixes to LocationHelper.
package cn.jpush.android.cell;

import android.location.Location;
import android.location.LocationListener;

final class LocationUpdateListener implements LocationListener {
    private final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.updateLocation(location);
    }
}
