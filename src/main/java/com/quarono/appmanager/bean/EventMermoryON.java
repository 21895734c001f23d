/*
 * Declares an empty class with no fields or methods.
 */
package com.quarono.appmanager.bean;

public class EventMermoryON {
}
