// Stand-in for the Getui push constants: the "action" values of a push broadcast.
package com.igexin.sdk;

public class PushConsts {
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
}
