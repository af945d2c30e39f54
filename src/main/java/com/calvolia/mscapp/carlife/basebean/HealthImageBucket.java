/*
 * Groups images under a bucket name through public fields. count starts at 0 and is not kept in
 * step with imageList.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

public class HealthImageBucket {
            public int count = 0;
            public String bucketName;
            public List<ImageBean> imageList;
    }
