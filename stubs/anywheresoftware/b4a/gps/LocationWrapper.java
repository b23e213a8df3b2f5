/* Stand-in for the runtime's Location object. */
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
    private final Location location;

    public LocationWrapper(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public static String ConvertToSeconds(double coordinate) {
        return Location.convert(coordinate, Location.FORMAT_SECONDS);
    }
}
