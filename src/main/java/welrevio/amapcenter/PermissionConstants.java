package welrevio.amapcenter;

import android.Manifest;

/**
 * 定位所需的权限
 */
public class PermissionConstants {
	/** 定位权限 */
	public static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
