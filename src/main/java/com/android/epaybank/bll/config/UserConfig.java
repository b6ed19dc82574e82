/*
 * Stores and reads one version string, under key is_path in the UserConfig_is_path preferences
 * file, through PrefsHelper. Both methods catch and print any exception. On failure the setter
 * returns false and the getter returns an empty string.
 */
package com.android.epaybank.bll.config;

import android.content.Context;

// 功能 ：读写保存在 UserConfig_is_path 中的版本配置
public class UserConfig
{
    private static final String IS_FRIST_PATH = "UserConfig_is_path";
    private static final String IS_FRIST_CONFIG = "is_path";

    public static boolean SetFristVer(String version,Context c)
    {
        boolean result = false;
        try
        {
            result = PrefsHelper.save(c, IS_FRIST_CONFIG, version,IS_FRIST_PATH);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static String GetFristVer(Context c)
    {
        String result = "";
        try
        {
            result = PrefsHelper.read(c, IS_FRIST_CONFIG,IS_FRIST_PATH);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
