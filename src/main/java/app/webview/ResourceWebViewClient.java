/*
 * Passes each WebView resource request to a ResourceInterceptor; as WebViewClient defines, a
 * non-null response is served instead of the network load.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import interceptor.ResourceInterceptor;

public final class ResourceWebViewClient extends WebViewClient {

    public final ResourceInterceptor resourceClient;

    public ResourceWebViewClient(ResourceInterceptor resourceClient) {
        this.resourceClient = resourceClient;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return resourceClient.intercept(request.getUrl());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Parsing the string URL to a Uri sends both overloads through the same intercept call.
        return resourceClient.intercept(Uri.parse(url));
    }

}
