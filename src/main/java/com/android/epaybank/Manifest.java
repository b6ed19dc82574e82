/*
 * Holds this package's push-service permission name as a string constant.
 */
package com.android.epaybank;

public final class Manifest {
    public static final class permission {
        public static final String epaybank="getui.permission.GetuiService.com.android.epaybank";
    }
}
