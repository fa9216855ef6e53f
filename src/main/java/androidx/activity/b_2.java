package androidx.activity;

import android.webkit.PermissionRequest;

public final class b_2 implements Runnable {
    public final int action;
    public final Object target;

    public b_2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 9:
                PermissionRequest request = (PermissionRequest) target;
                request.grant(request.getResources());
        }
    }
}
