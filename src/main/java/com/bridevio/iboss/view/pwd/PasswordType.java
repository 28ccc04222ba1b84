package com.bridevio.iboss.view.pwd;

/**
 * The character categories that can be passed to setPasswordType.
 */
public enum PasswordType {
    NUMBER,     //Between 0-9 as digits
    TEXT, TEXTVISIBLE,     //Letters and numbers as entries
    TEXTWEB        //Letters, numbers and symbols
}
