/*
 * Declares the calls of an Android binder interface, since it extends android.os.IInterface,
 * covering events, user properties and conditional user properties passed as zzan, zzkz, zzv and
 * zzm values. Some calls come in pairs that differ only in whether the app is identified by a zzm
 * argument or by package name strings. getUserProperties pairs with queryUserProperties, and
 * getConditionalUserPropertiesForApp pairs with getConditionalUserProperties.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

import java.util.List;

public interface IMeasurementService extends IInterface {

    /**
     * Unlike logEventFromApp, this identifies the caller by two package name strings instead of a
     * zzm.
     */
    void logEvent(zzan eventDetails, String clientPackageName, String callingPackageName);

    void setUserProperty(zzkz userProperty, zzm appMetaData);

    List<zzkz> getUserProperties(String queryNamespace, String queryName, boolean userProperties, zzm appMetaData);

    void registerApp(zzm appMetaData);

    void resetAnalytics(zzm appMetaData);

    void setConditionalEventTime(long eventTime, String clientPackageName, String conditional2, String callingPackageName);

    String getAppInstanceId(zzm appMetaData);

    void setConditionalUserProperty(zzv conditionEvent, zzm appMetaData);

    void clearConditionalUserProperty(zzv conditionEvent);

    List<zzv> getConditionalUserPropertiesForApp(String clientPackageName, String conditional2, zzm appMetaData);

    List<zzkz> getAllUserProperties(zzm appMetaData, boolean userProperties);

    void resetAppData(zzm appMetaData);

    List<zzv> getConditionalUserProperties(String clientPackageName, String conditional2, String callingPackageName);

    void logEventFromApp(zzan eventDetails, zzm appMetaData);

    /**
     * This is the one call here that returns raw bytes rather than a list, a string or nothing.
     */
    byte[] getEventBytes(zzan eventDetails, String callingPackageName);

    List<zzkz> queryUserProperties(String queryNamespace, String queryName, String callingPackageName, boolean userProperties);
}
