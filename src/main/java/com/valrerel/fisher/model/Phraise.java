/*
 * An empty class with no fields or methods.
 */
package com.valrerel.fisher.model;

public class Phraise {
}
