/*
 * Robolectric tests that drive MainActivity's WebView through its shadows: asset serving through
 * the WebViewClient, camera grants through the WebChromeClient, and file chooser results.
 * Permission prompts and choosers show up as activities started for result, and the tests answer
 * them by feeding a result back, so each answer must come after the call that launched it.
 */
package com.visatracker.app;

import static android.Manifest.permission.CAMERA;
import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a new activity whose onCreate has already run, so its camera prompt is
     * already queued.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    WebView webView = (WebView) shadowOf(activity).getContentView();
    WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

    @Test
    public void servesBundledPages() {
        String url = shadowOf(webView).getLastLoadedUrl();
        var client = shadowOf(webView).getWebViewClient();
        var page = client.shouldInterceptRequest(webView, url);
        // The served index page must contain the app title.
        assertNotNull(new Scanner(page.getData()).findWithinHorizon("Visa Tracker", 0));
        // Appending x names an asset that does not exist, giving 404.
        assertEquals(404, client.shouldInterceptRequest(webView, url + "x").getStatusCode());
        assertNull(client.shouldInterceptRequest(webView, "https://example.com/"));
    }

    @Test
    public void cameraIsGrantedOnlyWhenTheUserAllows() {
        // Denies the prompt from onCreate; no page request is pending yet, so nothing is
        // forwarded.
        answer(-1);
        var request = mock(PermissionRequest.class);
        chrome.onPermissionRequest(request);
        // With a page request pending, the denial (-1) makes the activity deny it.
        answer(-1);
        verify(request).deny();
        chrome.onPermissionRequest(request);
        // 0 is PERMISSION_GRANTED, so this request is granted.
        answer(0);
        verify(request).grant(any());
        // Once the camera is already held, a page request is granted without a prompt, giving the
        // second grant.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        chrome.onPermissionRequest(request);
        verify(request, times(2)).grant(any());
    }

    @Test
    public void chooserHandsChosenFileToPage() {
        var results = new ArrayList<Uri[]>();
        var params = mock(WebChromeClient.FileChooserParams.class);
        // True tells the WebView the callback will be answered.
        assertTrue(chrome.onShowFileChooser(webView, results::add, params));
        Uri receipt = Uri.parse("content://receipt");
        finish(RESULT_OK, new Intent().setData(receipt));
        chrome.onShowFileChooser(webView, results::add, params);
        // A cancel with no Intent delivers null, so the list ends as {receipt}, then null.
        finish(RESULT_CANCELED, null);
        assertArrayEquals(new Uri[][]{{receipt}, null}, results.toArray());
    }

    void finish(int resultCode, Intent data) {
        var shadow = shadowOf(activity);
        // Answers the activity most recently started for result; throws if none is waiting.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    void answer(int result) {
        // Builds the result Intent of the platform permission prompt, with one CAMERA entry and
        // the given grant code.
        finish(RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }
}
