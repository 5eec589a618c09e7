/*
 * Holds card and stamp colours plus a stamp image, given either as a string or as a local File,
 * with plain getters and setters. It carries no Gson annotations and is not Serializable.
 */
package com.velrirel.Model;

import java.io.File;

public class StampIconCustomModel {
    /**
     * The strings start as empty text rather than null, so their getters return "" until set.
     * StampImageFile starts as null, so check it before opening.
     */
    String CardBackColor = "" ;
    String EmptyStampBackColor = "";
    String FilledStampBackColor = "" ;
    String StampImage = "";
    File StampImageFile = null ;

    public String getCardBackColor() {
        return CardBackColor;
    }

    public void setCardBackColor(String cardBackColor) {
        CardBackColor = cardBackColor;
    }

    public String getEmptyStampBackColor() {
        return EmptyStampBackColor;
    }

    public void setEmptyStampBackColor(String emptyStampBackColor) {
        EmptyStampBackColor = emptyStampBackColor;
    }

    public String getFilledStampBackColor() {
        return FilledStampBackColor;
    }

    public void setFilledStampBackColor(String filledStampBackColor) {
        FilledStampBackColor = filledStampBackColor;
    }

    public String getStampImage() {
        return StampImage;
    }

    public void setStampImage(String stampImage) {
        StampImage = stampImage;
    }

    public File getStampImageFile() {
        return StampImageFile;
    }

    public void setStampImageFile(File stampImageFile) {
        StampImageFile = stampImageFile;
    }
}
