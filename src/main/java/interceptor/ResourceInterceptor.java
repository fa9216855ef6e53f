/*
 * Maps WebView requests on the appassets host to files in the app's assets, guessing the MIME type
 * from the file name; other hosts get null.
 */
package interceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.net.URLConnection;

public final class ResourceInterceptor {

    public final Context context;

    public ResourceInterceptor(Context context) {
        this.context = context;
    }

    public WebResourceResponse intercept(Uri uri) {
        // A null host also fails equals, so it returns null too.
        if (!"appassets.androidplatform.net".equals(uri.getHost())) {
            return null;
        }
        // Drops the leading slash: /index.html opens asset index.html.
        String path = uri.getPath().substring(1);
        try {
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), "UTF-8",
                    context.getAssets().open(path));
        } catch (IOException e) {
            // Any IOException, such as a missing asset, becomes a bodiless 404 instead of null.
            return new WebResourceResponse(null, null, 404, "Not Found", null, null);
        }
    }
}
