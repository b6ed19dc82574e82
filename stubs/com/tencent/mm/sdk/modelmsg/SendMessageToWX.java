// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg), which is not served as a package.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        /** 0: a friend's chat, 1: moments. */
        public int scene;
    }
}
