/*
 * Groups one folder's images with a count and a selection flag.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 图片文件夹的实体类
 *
 */
public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
  public boolean isSelected;	// 当前文件夹是否被选中

}
