/*
 * Runs one permission step chosen by an integer code: 0 asks for the camera permission, 1 grants
 * the activity's pending WebView request every resource it asked for, and any other value denies
 * that request. Granting and denying both clear the pending request afterwards.
 */
package app.webview;

import android.webkit.PermissionRequest;

import com.visatracker.app.MainActivity;

import permissions.PermissionRequester;

public final class PermissionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public PermissionRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (action) {
            case 0:
                PermissionRequester.request(activity, new String[]{"android.permission.CAMERA"});
                break;
            case 1:
                PermissionRequest request = activity.pendingPermissionRequest;
                request.grant(request.getResources());
                activity.pendingPermissionRequest = null;
                break;
            default:
                activity.pendingPermissionRequest.deny();
                activity.pendingPermissionRequest = null;
                break;
        }
    }
}
