package com.sellerex.ayate.sakeena.juni1289.utils.models;

/**
 * One page of the reader, shown from its drawable.
 */
public class AyatImage {
    public int imageResId;

    public AyatImage(int imageResId) {
        this.imageResId = imageResId;
    }
}
