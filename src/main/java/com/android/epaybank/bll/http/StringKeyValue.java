/*
 * A mutable pair handed between threads. Only Value is volatile.
 */
package com.android.epaybank.bll.http;

public class StringKeyValue
{

    public String key;// 标记

    public volatile String Value;// 返回值
}
