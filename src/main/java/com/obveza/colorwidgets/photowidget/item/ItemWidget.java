package com.obveza.colorwidgets.photowidget.item;

import java.util.ArrayList;

/**
 * One photo widget as MyShare stores it. idWidget stays 0 until the widget is placed.
 */
public class ItemWidget {

    private int idWidget;
    private int size = 1;
    private ArrayList<String> arrPhoto = new ArrayList<>();

    public int getIdWidget() {
        return idWidget;
    }

    public void setIdWidget(int idWidget) {
        this.idWidget = idWidget;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ArrayList<String> getArrPhoto() {
        return arrPhoto;
    }

    /**
     * The picker returns the photos already chosen too, so only new paths are appended.
     */
    public void addPhoto(String[] paths) {
        for (String path : paths) {
            if (!arrPhoto.contains(path)) {
                arrPhoto.add(path);
            }
        }
    }

    public void removePhoto(int position) {
        arrPhoto.remove(position);
    }
}
