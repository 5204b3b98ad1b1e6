/*
 * Gson model mapping the "banner_image" and "category" JSON keys to string fields.
 */
package com.pelbevan.lightroom.model;

import com.google.gson.annotations.SerializedName;

public class SliderData {

    @SerializedName("banner_image")
    public String banner_image;
    @SerializedName("category")
    public String category;
}
