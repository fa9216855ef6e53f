/*
 * Handles two kinds of WebView request for the activity. A permission request is granted on the UI
 * thread when the camera check passes; otherwise it is parked in the activity's
 * pendingPermissionRequest and the camera permission is asked for. A file chooser request stores
 * its callback on the activity and opens a chooser offering the page's content picker plus camera
 * capture.
 */
package app.webview;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.visatracker.app.MainActivity;

import permissions.PermissionRequester;

import camera.CameraDetector;

public final class MainWebChromeClient extends WebChromeClient {

    public static final int DEFAULT_CODE = 0;

    public final MainActivity activity;

    public MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        if (CameraDetector.check(activity) == PackageManager.PERMISSION_GRANTED) {
            activity.runOnUiThread(new GrantRunnable(9, request));
        } else {
            // Stored before prompting, so the request is still reachable when the permission
            // result comes back.
            activity.pendingPermissionRequest = request;
            PermissionRequester.request(activity, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
	public boolean onShowFileChooser(
			WebView webView, 
			ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
			
		// A chooser still waiting gets null, so the page's earlier call completes before its
		// callback is replaced.
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
		}
		activity.filePathCallback = filePathCallback;

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		Intent contentSelectionIntent = fileChooserParams.createIntent();

		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select Receipt or Take Photo");

		// The camera intent is listed as an extra choice next to the content picker.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, 
								new Intent[]{cameraIntent});

		try {
			activity.startActivityForResult(
									chooserIntent,
									1001);
			return true; 
		} catch (ActivityNotFoundException e) {
			// With nothing able to handle the chooser, the stored callback is cleared and false
			// tells the WebView no chooser was shown.
			activity.filePathCallback = null;
			return false; 
		}
	}
}
