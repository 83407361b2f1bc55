package com.obveza.colorwidgets.photowidget.W_photo.item;

/**
 * One device photo of the picker and whether it is chosen.
 */
public class ItemPhotoShow {

    private final String path;
    private boolean choose;

    public ItemPhotoShow(String path, boolean choose) {
        this.path = path;
        this.choose = choose;
    }

    public String getPath() {
        return path;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
