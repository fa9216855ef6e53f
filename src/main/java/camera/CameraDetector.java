/*
 * Returns the app's current CAMERA permission state as a PackageManager grant code.
 */
package camera;

import android.content.Context;

public final class CameraDetector {
    public static int check(Context context) {
        return context.checkSelfPermission("android.permission.CAMERA");
    }
}
