/*
 * Both methods open the named preferences file in private mode on every call; save writes
 * synchronously with commit and returns its success flag, while read returns an empty string for a
 * missing key.
 */
package com.android.epaybank.bll.config;

import android.content.Context;

// 功能 ：在指定的 SharedPreferences 文件中按键读写一个字符串
public class PrefsHelper
{
    public static boolean save(Context c, String key, String value, String file)
    {
        return c.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String read(Context c, String key, String file)
    {
        return c.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
