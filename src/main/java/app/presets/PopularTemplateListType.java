package app.presets;

import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;

/**
 * Named subclass so ArrayList<Template> stays readable at runtime as its superclass type argument.
 */
public class PopularTemplateListType extends c8.a_2<ArrayList<Template>> {
}
