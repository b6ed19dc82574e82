/*
 * Renders a Drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package com.android.epaybank.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableUtil
{
    /**
     * 按 Drawable 的原始大小画出一张 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Drawables without an intrinsic size, such as plain colours, report -1; clamping to 1
        // yields a 1x1 bitmap where createBitmap would reject a non-positive size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // These bounds stay set on the drawable after this call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
