package com.valrerel.common.volley.toolbox;

public class Volley {
    /** Base url of the server; relative request urls are put behind it. Ends with '/'. */
    public static String HOST = "http://localhost:8686/";
}
