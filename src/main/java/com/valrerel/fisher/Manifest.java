/*
 * Holds the permission name that lets apps interact with the push service described in the comment
 * below.
 */
package com.valrerel.fisher;

public final class Manifest {
    public static final class permission {
        /**
         * 用于进行第三方应用和个推服务交互的权限，只允许持有该权限的第三方应用才能和个推服务进行交互。
         */
        public static final String fisher="getui.permission.GetuiService.com.sunday.fisher";
    }
}
