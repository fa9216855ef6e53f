/*
 * Runnable that acts only on action code 9, granting a WebView PermissionRequest every resource it
 * asked for; other codes do nothing.
 */
package app.webview;

import android.webkit.PermissionRequest;

public final class GrantRunnable implements Runnable {
    public final int action;
    public final Object target;

    public GrantRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 9:
                // With code 9 the target must be a PermissionRequest, or this cast throws.
                PermissionRequest request = (PermissionRequest) target;
                request.grant(request.getResources());
        }
    }
}
