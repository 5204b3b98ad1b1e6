/*
 * Supplies the ArrayList<Template> type that PopularFragment gives to Gson when parsing a page.
 */
package app.presets;

import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;

import util.typetoken.TypeToken;

public class PopularTemplateListType extends TypeToken<ArrayList<Template>> {
}
