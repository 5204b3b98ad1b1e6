package com.pelbevan.lightroom.model;

import v9.b_2;

/**
 * Holds one banner entry: its image and its category.
 */
public class SliderData {

    @b_2("banner_image")
    public String banner_image;
    @b_2("category")
    public String category;
}
