// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which is not served as a package.
// Its IWXAPI stands for a WeChat app: installed when the device has the package com.tencent.mm (never
// here, unless a test installs it). It keeps the last request it was handed, so a run can read what was shared.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context.getApplicationContext(), appId);
    }

    public static class StandIn implements IWXAPI {
        private final Context context;
        private final String appId;
        private String registeredAppId;
        /** The last request handed to sendReq. */
        public SendMessageToWX.Req lastReq;

        StandIn(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.isEmpty() || (this.appId != null && !this.appId.equals(appId))) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        /** Keeps the request; true when it could reach WeChat: app registered and installed, a message given. */
        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            lastReq = req;
            return registeredAppId != null && isWXAppInstalled() && req.message != null && req.message.mediaObject != null;
        }
    }
}
