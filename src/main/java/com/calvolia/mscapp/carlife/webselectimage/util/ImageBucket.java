/*
 * Holds one image folder: its name, its ImageItem list and a picture count that starts at 0.
 */
package com.calvolia.mscapp.carlife.webselectimage.util;

import java.util.List;

/**
 * 文件夹的模型
 */
public class ImageBucket {
	public int count = 0;							// 图片的数量
	public String bucketName;						// 文件夹的名称
	public List<ImageItem> imageList;				// 文件夹中的图片
}
