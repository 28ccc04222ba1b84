/*
 * An empty class with no fields, methods or behavior.
 */
package com.bridevio.iboss.activity.order;

public class UpdatePriceActivity {}
