package com.calvolia.mscapp.carlife.basebean;

/**
 * One image of a {@link HealthImageBucket}.
 */
public class ImageBean {
    public String imagePath;
}
