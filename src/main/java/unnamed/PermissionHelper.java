/*
 * Checks and requests this app's own permissions through PackageManager, AppOpsManager, Settings
 * and ActivityCompat. The static checks treat a result of 0 (granted) as true. Most of them log
 * the outcome under TAG and turn any exception into false. The instance methods can be reached
 * through the lazily created singleton. They ask for SEND_SMS or CAMERA by request code, or list
 * requested and not-yet-granted dangerous permissions read from the package's own PackageInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper
{
	public static final String TAG = "tg";
	public static PermissionHelper instance;

	/**
	 * Synchronized so that threads racing on the first call still create a single instance.
	 */
	public static synchronized PermissionHelper getInstance()
	{
		if (instance == null)
		{
			instance = new PermissionHelper();
		}
		return instance;
	}

	public static boolean hasAppManagementPermission(Context context)
	{
		try
		{
			PackageManager packageManager = context.getPackageManager();
			// Either management permission is enough: the check is true when one of the two is
			// granted.
			if ((packageManager.checkPermission("com.samsung.android.knox.permission.KNOX_APP_MGMT", context.getPackageName()) == 0)
					|| ((packageManager.checkPermission("android.permission.sec.MDM_APP_MGMT", context.getPackageName()) == 0)))
			{
				Logger.debug(TAG, ">>> hasBasicPermission : true");
				return true;
			}
		} catch (Exception e)
		{
		}
		Logger.debug(TAG, ">>> hasBasicPermission : false");
		return false;
	}

	public static boolean hasLocationPermission(Context context)
	{
		try
		{
			if (context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == 0)
			{
				Logger.debug(TAG, ">>> hasLocationPermission : true");
				return true;
			}
		} catch (Exception exception)
		{
			Logger.error(TAG, ">>> hasLocationBasicPermission : Exception " + exception.getMessage());
		}
		Logger.debug(TAG, ">>> hasBasicPermission : false");
		return false;
	}

	public static boolean hasOverlayPermission(Context context)
	{
		// Below API 23 this always reports true without asking Settings.
		if (Build.VERSION.SDK_INT < 23)
		{
			return true;
		}
		// canDrawOverlays exists only from API 23 on, so the version check has to run before it.
		return Settings.canDrawOverlays(context);
	}

	public static boolean hasPhoneStatePermission(Context context)
	{
		try
		{
			if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == 0)
			{
				Logger.debug(TAG, ">>> hasBasicPermission : true");
				return true;
			}
		} catch (Exception e)
		{
		}
		Logger.debug(TAG, ">>> hasBasicPermission : false");
		return false;
	}

	public static boolean hasSmsReadPermission(Context context)
	{
		try
		{
			if (context.getPackageManager().checkPermission("android.permission.READ_SMS", context.getPackageName()) == 0)
			{
				return true;
			}
		} catch (Exception e)
		{
		}
		return false;
	}

	public static boolean hasUsageStatsPermission(Context context)
	{
		// A mode of 0 is MODE_ALLOWED; default, ignored or errored modes all give false.
		return ((AppOpsManager)context.getSystemService("appops"))
				.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) == 0;
	}

	public boolean requestPermission(Activity activity, int permissionId)
	{
		// True means the permission is already held or the code is unknown. False means a request
		// dialog was launched, and its answer arrives later with permissionId as the request code.
		switch (permissionId)
		{
		// 666 stands for SEND_SMS and 777 for CAMERA; any other code requests nothing.
		case 666:
			if (PermissionChecker.checkSelfPermission(activity, "android.permission.SEND_SMS") == PermissionChecker.PERMISSION_GRANTED)
			{
				return true;
			}
			String permissions[] = new String[1];
			permissions[0] = "android.permission.SEND_SMS";
			ActivityCompat.requestPermissions(activity, permissions, permissionId);
			return false;
		case 777:
			if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") != PermissionChecker.PERMISSION_GRANTED)
			{
				String cameraPermissions[] = new String[1];
				cameraPermissions[0] = "android.permission.CAMERA";
				ActivityCompat.requestPermissions(activity, cameraPermissions, permissionId);
				return false;
			}
			return true;
		default:
			return true;
		}
	}

	public List<String> getRequestedPermissions(Context context)
	{
		List<String> platPermissions = new ArrayList<String>();
		PackageInfo packageInfo = null;
		try
		{
			// 4096 = PackageManager.GET_PERMISSIONS
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// A NameNotFoundException leaves packageInfo null, so the caller gets an empty list.
		if (packageInfo == null)
		{
			return platPermissions;
		}
		for (int i = 0; i < packageInfo.requestedPermissions.length; i++)
		{
			platPermissions.add(packageInfo.requestedPermissions[i]);
		}

		return platPermissions;
	}

	public List<String> getNotGrantedPermissions(Context context)
	{
		List<String> notGranted = new ArrayList<String>();
		PackageInfo packageInfo;
		try
		{
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
		} catch (PackageManager.NameNotFoundException e)
		{
			return notGranted;
		}
		// Unknown permission names are skipped. Any other failure, such as a null array, ends the
		// scan and returns the entries collected so far.
		try
		{
			for (int i = 0; i < packageInfo.requestedPermissions.length; i++)
			{
				PermissionInfo permissionInfo;
				try
				{
					permissionInfo = context.getPackageManager().getPermissionInfo(packageInfo.requestedPermissions[i], 0);
				} catch (PackageManager.NameNotFoundException e)
				{
					continue;
				}
				// Only the base protection bits are compared, so a dangerous level with extra
				// flags ORed in still matches, while normal and signature permissions are skipped.
				if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS)
				{
					// requestedPermissionsFlags runs parallel to requestedPermissions, so index i
					// reads the grant bit for the same name.
					if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0)
					{
						notGranted.add(packageInfo.requestedPermissions[i]);
					}
				}
			}
		} catch (Exception e)
		{
			Logger.debug(TAG, "Error trying to get not granted permissions");
		}
		return notGranted;
	}
}
