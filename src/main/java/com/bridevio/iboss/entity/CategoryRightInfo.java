/*
 * Holds the id, title, type and selection flag of one category entry.
 */
package com.bridevio.iboss.entity;

public class CategoryRightInfo {
  public int id;
  public String title;
  public String type;
  public boolean isSelected;
}
