/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.garrezo.insurance;

public class DataBindingTriggerClass {
}
