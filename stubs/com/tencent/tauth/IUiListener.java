// Stand-in for the QQ SDK's IUiListener (com.tencent.tauth), which is not served as a package.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
