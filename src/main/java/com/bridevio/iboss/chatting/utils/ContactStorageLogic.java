/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridevio.iboss.chatting.utils;

public class ContactStorageLogic {
}
