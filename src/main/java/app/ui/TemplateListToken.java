package app.ui;

import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;

/**
 * Its b field gives the list type that PresetListListener passes to Gson.
 */
public class TemplateListToken extends c8.a_2<ArrayList<Template>> {

    public TemplateListToken(PresetListListener presetListListener) {
    }
}
