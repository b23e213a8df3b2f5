/* Stand-in for the runtime's GPS library, over the platform LocationManager's GPS provider. */
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
    private String eventName;
    private BA ba;
    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            ba.raiseEvent(this, eventName + "_locationchanged", new LocationWrapper(location));
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Empty in this stub, so no UserEnabled event is ever raised; the runtime's GPS raises
        // UserEnabled when the user turns the GPS provider on or off.
        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public Intent getLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public void Start(BA ba, long minimumTime, float minimumDistance) {
        this.ba = ba;
        manager().removeUpdates(listener);
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener);
    }

    public void Stop() {
        manager().removeUpdates(listener);
    }
}
