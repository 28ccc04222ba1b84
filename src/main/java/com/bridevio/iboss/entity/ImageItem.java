/*
 * Describes one gallery image by id and paths.
 */
package com.bridevio.iboss.entity;

import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;

/**
 * 传递数据的实体类
 * 
 */
public class ImageItem implements Serializable  {

	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSpecial = false;//是否为特殊的item

	  public String getImageUri() {
	    return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + imageId;
	  }

}
