/*
 * Answers connectivity questions through Android system services, which most methods take from the
 * application context. Some checks build on others: isRoamingDataBlocked pairs the current roaming
 * state with the data-roaming setting. isMobileDataOff combines isMobileDataEnabled with the WiMAX
 * network state.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.samsung.android.samsungsure.SamsungSure;

public class NetworkUtils {

    public static boolean isFlightMode(Context context) {
        // An unset airplane-mode setting defaults to 0, which reads as off; any nonzero value
        // counts as on.
        boolean mode = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        Log.i("NetworkUtils","(IsFlightMode)mode = " + mode);
        return mode;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) SamsungSure.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // When there is no active network, as when everything is offline, the result is false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isMobileDataEnabled() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SamsungSure.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean state = false;
        if(mNetworkInfo != null){
            // True only when the active network is of mobile type; with Wi-Fi active this returns
            // false, because no data setting is consulted.
            if(mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                state = true;
            }
            Log.i("NetworkUtils","(isMobileDataEnabled)activeNetworkInfo) = "+mNetworkInfo.toString());
        }
        return state;
    }

    /**
     * Returns true when the active network is not mobile and WiMAX is absent or disconnected. It
     * also returns true when the ConnectivityManager is null or any exception is thrown, so
     * failures read as data off. Example: Wi-Fi active with no WiMAX info gives true; an active
     * mobile network gives false.
     */
    public static boolean isMobileDataOff(Context context) {
        ConnectivityManager ConnectionManager = (ConnectivityManager) SamsungSure.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (ConnectionManager != null) {
                NetworkInfo niWimax = ConnectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

                if(niWimax == null) {
                    Log.i("NetworkUtils","(IsMobileDataOff)2/niWimax is null");
                } else {
                    Log.i("NetworkUtils","(IsMobileDataOff)2/connected = "+niWimax.isConnected());
                }
                if(!isMobileDataEnabled()) {
                    if(niWimax == null) {
                        return true;
                    } else if(!niWimax.isConnected()) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            Logger.error("NetworkUtils",e.getMessage());
            return true;
        }
        return true;
    }

    public static boolean isRoaming(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) SamsungSure.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) SamsungSure.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean ret = false;

        boolean roaming = false;
        if(telephonyManager != null) {
            roaming = telephonyManager.isNetworkRoaming();
        } else {
            roaming = false;
            Log.i("NetworkUtils","(isRoaming)tm is null ");
        }

        boolean roaming2 = false;
        if(activeNetwork != null) {
            roaming2 = activeNetwork.isRoaming();
        } else {
            roaming2 = false;
            Log.i("NetworkUtils","(isRoaming)ni is null ");
        }

        Log.i("NetworkUtils","(isRoaming)roaming1/roaming2 " + roaming + "/" + roaming2);

        // Either source reporting roaming is enough; when both sources are null the result is
        // false.
        if(roaming || roaming2){
            ret = true;
        }
        return ret;
    }

    public static boolean isRoamingEnabled(Context context) {
        boolean val = false;
        // From Android 10 the telephony API is used; if READ_PHONE_STATE is not granted or there
        // is no TelephonyManager, the result stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.info("NetworkUtils", "(isRoamingEnabled) val =  data roaming checking using telephony");
            TelephonyManager tm = (TelephonyManager) SamsungSure.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val = tm.isDataRoamingEnabled();
                }
            }
        } else {
            int roam = Settings.Global.getInt(context.getContentResolver(), "data_roaming", 0);
            Logger.info("NetworkUtils", "(isRoamingEnabled) val = " + roam);
            // Only the value 1 counts as enabled; a missing setting defaults to 0.
            if (roam == 1) {
                val = true;
            }
        }
        return val;
    }

    public static boolean isWifiConnected() {
        boolean retVal = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) SamsungSure.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                // A network that is still connecting also counts; any exception is logged and
                // leaves the result false.
                retVal = wifiNetwork.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            Logger.logException("NetworkUtils",e.getMessage(), e);
        }
        return retVal;
    }

    public static boolean isRoamingDataBlocked(Context context) {
        // Short-circuit: the roaming setting is read only when the device is roaming, so a device
        // that is not roaming is never blocked.
        return isRoaming(context) && !isRoamingEnabled(context);
    }
}
