/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.valrerel.common.action;

public class LoginSuccess {
}
