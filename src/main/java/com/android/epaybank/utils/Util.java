/*
 * Encodes a bitmap as PNG bytes; PNG is lossless, so the quality value 100 has no effect.
 */
package com.android.epaybank.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util
{
    /**
     * 把图片压成 PNG 字节（分享缩略图用）
     *
     * @param needRecycle 压缩后是否回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must come after compress; a recycled bitmap cannot be drawn or compressed
        // again, so the caller may not reuse it when needRecycle is true.
        if (needRecycle)
        {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
