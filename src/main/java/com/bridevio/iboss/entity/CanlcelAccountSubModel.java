/*
 * Holds one option_name string as a serializable model.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class CanlcelAccountSubModel implements Serializable {

    public String option_name;

    public CanlcelAccountSubModel() {
    }

}
