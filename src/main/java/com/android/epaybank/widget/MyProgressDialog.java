/*
 * Keeps at most one loading dialog in a static field. show closes any current dialog, then shows a
 * new one and schedules sTimeout on the main looper to call Dissmiss after millis; Dissmiss
 * cancels that timer, dismisses a showing dialog and clears the field, and may be called when
 * nothing is shown.
 */
package com.android.epaybank.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.epaybank.R;

/**
 * 加载中对话框：同一时间只显示一个，Dissmiss() 或超时后关闭
 */
public class MyProgressDialog
{
    private static Dialog sDialog;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final Runnable sTimeout = new Runnable()
    {
        public void run()
        {
            Dissmiss();
        }
    };

    /**
     * @param cancelable 返回键能否关闭
     * @param canceledOnTouchOutside 点击外部能否关闭
     * @param millis 超过这个毫秒数自动关闭
     */
    public static void show(Context context, boolean cancelable, boolean canceledOnTouchOutside, int millis)
    {
        // Closing first also removes the old timer, so an earlier timeout cannot close this new
        // dialog early.
        Dissmiss();
        sDialog = new Dialog(context, R.style.load_dialog);
        sDialog.setContentView(R.layout.loading_dialog);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        sDialog.show();
        sHandler.postDelayed(sTimeout, millis);
    }

    public static void Dissmiss()
    {
        sHandler.removeCallbacks(sTimeout);
        if (sDialog != null && sDialog.isShowing())
        {
            // dismiss can throw, for example once the owning activity's window is gone; the error
            // is printed and the field is still cleared below.
            try
            {
                sDialog.dismiss();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        sDialog = null;
    }
}
