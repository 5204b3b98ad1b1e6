package com.pelbevan.lightroom.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one preset entry: its name, category, image and .dng file, and whether it is premium.
 */
public class Template {

    @SerializedName("name")
    public String name;
    @SerializedName("category")
    public String category;
    @SerializedName("image")
    public String image;
    @SerializedName("dng")
    public String dng;
    @SerializedName("premium")
    public boolean premium;
}
