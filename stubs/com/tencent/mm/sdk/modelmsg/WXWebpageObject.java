// Stand-in for the old WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.modelmsg), which is not served as a package.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
