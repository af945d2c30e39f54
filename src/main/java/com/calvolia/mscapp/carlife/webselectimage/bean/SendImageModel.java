package com.calvolia.mscapp.carlife.webselectimage.bean;

import java.io.Serializable;

/**
 * One picked image on its way to the recognition server or back to the page: the compressed
 * bytes, or the Base64 text with a name.
 */
public class SendImageModel implements Serializable {
    private byte[] byteImage;
    private String base64Image;
    private String imageName;

    public byte[] getByteImage() {
        return byteImage;
    }

    public void setByteImage(byte[] byteImage) {
        this.byteImage = byteImage;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
