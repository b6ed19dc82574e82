// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which is not served as a package. It stands for a QQ
// app: installed when the device has the package com.tencent.mobileqq (never here, unless a test installs it).
// shareToQQ keeps the last share it was handed and answers the listener from it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private final String appId;
    /** The last share handed to shareToQQ. */
    public Bundle lastShare;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        String targetUrl = params.getString("targetUrl");
        if (targetUrl == null || targetUrl.isEmpty()) {
            listener.onError(new UiError(-6, "targetUrl is empty", null));
            return;
        }
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-4, "QQ is not installed", appId));
            return;
        }
        listener.onComplete(params);
    }
}
