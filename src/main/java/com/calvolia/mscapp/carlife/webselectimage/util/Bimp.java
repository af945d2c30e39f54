package com.calvolia.mscapp.carlife.webselectimage.util;

import java.util.ArrayList;

/**
 * The images picked in the album, kept while the picker and its caller hand them over.
 */
public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
