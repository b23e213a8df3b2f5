/* Stand-in for the runtime's Phone library: the device id is the platform's ANDROID_ID. */
package anywheresoftware.b4a.phone;

import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
    public static class PhoneId {
        public String GetDeviceId() {
            String id = Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }
}
