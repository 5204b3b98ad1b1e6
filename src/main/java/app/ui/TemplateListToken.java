package app.ui;

import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;

import util.typetoken.TypeToken;

/**
 * Its type field gives the list type that PresetListListener passes to Gson.
 */
public class TemplateListToken extends TypeToken<ArrayList<Template>> {

    public TemplateListToken(PresetListListener presetListListener) {
    }
}
