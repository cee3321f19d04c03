/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.valrerel.fisher.event;

public class PaySuccess {
}
