/*
 * Hosts a JavaScript-enabled WebView that loads a bundled page from the appassets host, with its
 * requests passed through a lazily built ResourceInterceptor. If the camera is not yet held at
 * start, a PermissionRunnable with code 0 is posted. System answers come back later: permission
 * results are turned into further PermissionRunnables while a page request is pending, and file
 * chooser results are handed to the stored callback.
 */
package com.visatracker.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.lazy.SynchronizedLazy;
import app.webview.MainWebChromeClient;
import app.webview.PermissionRunnable;
import app.webview.ResourceWebViewClient;
import camera.CameraDetector;
import interceptor.ResourceInterceptor;

public class MainActivity extends Activity {

    /**
     * Set outside this class; results are forwarded only while this is non-null.
     */
    public PermissionRequest pendingPermissionRequest;
    /**
     * Answered once for request code 1001, then cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Built on the first getValue, which onCreate calls; the interceptor keeps this activity as
     * its Context for opening assets.
     */
    final SynchronizedLazy resourceInterceptor = new SynchronizedLazy(() -> new ResourceInterceptor(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ResourceWebViewClient((ResourceInterceptor) resourceInterceptor.getValue()));
        webView.setWebChromeClient(new MainWebChromeClient(this));
        setContentView(webView);
        webView.loadUrl("https://appassets.androidplatform.net/index.html");
        if (CameraDetector.check(this) != PackageManager.PERMISSION_GRANTED) {
            runOnUiThread(new PermissionRunnable(this, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (pendingPermissionRequest != null) {
            // Code 1 means the first result was granted, 2 otherwise; an empty results array
            // counts as denied.
            runOnUiThread(new PermissionRunnable(this, results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED ? 1 : 2));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && filePathCallback != null) {
            // A cancel, a null Intent or an Intent without data all yield a null array, never an
            // empty one.
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so a second result cannot reach the same callback.
            filePathCallback = null;
        }
    }
}
