/*
 * A Dialog with the caller's theme whose content view is set in onCreate, which the framework runs
 * on the first show() or create(); views in that layout can only be found after one of those
 * calls.
 */
package com.android.epaybank.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.android.epaybank.R;

/**
 * 带说明文字和两个按钮的对话框（版本更新用），按钮由调用方设置
 */
public class GetRedPacketButtonDialog extends Dialog
{
    public GetRedPacketButtonDialog(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_red_packet_button_dialog);
    }
}
