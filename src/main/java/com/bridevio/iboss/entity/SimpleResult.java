/*
 * Empty class with no fields or methods; only its type is carried.
 */
package com.bridevio.iboss.entity;

public class SimpleResult {
}
