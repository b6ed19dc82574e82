/*
 * Turns the three outcomes of a share through the share SDK into short toasts on the activity
 * given at construction: success, failure with the SDK's error message after the prefix, and
 * cancellation.
 */
package com.android.epaybank.utils;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享结果回调：告诉用户分享的结果
 */
public class TencentCallback implements IUiListener
{
    private Activity mActivity;

    public TencentCallback(Activity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onComplete(Object response)
    {
        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError e)
    {
        Toast.makeText(mActivity, "分享失败：" + e.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel()
    {
        Toast.makeText(mActivity, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
