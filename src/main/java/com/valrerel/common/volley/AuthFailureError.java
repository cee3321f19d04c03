/*
 * A VolleyError subtype that getParams and getBody may throw.
 */
package com.valrerel.common.volley;

public class AuthFailureError extends VolleyError {
}
