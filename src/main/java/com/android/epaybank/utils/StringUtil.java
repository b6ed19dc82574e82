package com.android.epaybank.utils;

/**
 * String工具类
 * 
 */
public class StringUtil {
}
