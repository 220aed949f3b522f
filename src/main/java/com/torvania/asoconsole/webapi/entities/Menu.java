package com.torvania.asoconsole.webapi.entities;

/**
 * One drawer row: a drawable resource id and its text.
 */
public class Menu {

    private int img;
    private String text;

    public Menu(int img, String text) {
        this.img = img;
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
