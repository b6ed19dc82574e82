/*
 * Reads the installed version name and decides whether a required minimum version is newer than
 * the current one. compareVersion walks both dotted strings segment by segment, treating a missing
 * segment as 0 and reading only the digits of each, so the order is numeric rather than
 * alphabetical.
 */
package com.android.epaybank.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具类
 */
public class VersionUtil
{
    /**
     * @return 清单中的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 逐段比较点分版本号（1.10 高于 1.9）
     *
     * @return minVer 高于 nowVer 时为 true，即需要强制更新
     */
    public static boolean compareVersion(String minVer, String nowVer)
    {
        String[] min = minVer.split("\\.");
        String[] now = nowVer.split("\\.");
        // Example: 1.10 against 1.9.5 compares 1 with 1, then 10 with 9, and returns true; 1.0
        // against 1 pads the second to 0, finds all segments equal and returns false.
        for (int i = 0; i < Math.max(min.length, now.length); i++)
        {
            int a = i < min.length ? number(min[i]) : 0;
            int b = i < now.length ? number(now[i]) : 0;
            if (a != b)
            {
                return a > b;
            }
        }
        return false;
    }

    // 只取一段中的数字，没有数字时为 0
    private static int number(String part)
    {
        // '2b' gives 2 and '1a2' gives 12; a digit run beyond int range makes parseInt throw
        // NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
