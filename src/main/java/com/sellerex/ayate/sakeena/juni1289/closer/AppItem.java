/*
 * Holds one listed app: the title shown for it, the link opened when its row is tapped, and the
 * drawable resource id of its icon.
 */
package com.sellerex.ayate.sakeena.juni1289.closer;

public class AppItem {
    public int imageResId;
    public String link;
    public String title;

    public AppItem(String title, String link, int imageResId) {
        this.imageResId = imageResId;
        this.link = link;
        this.title = title;
    }
}
