/*
 * Asks the system for the given permissions, always with request code 0.
 */
package permissions;

import android.app.Activity;

public final class PermissionRequester {
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
