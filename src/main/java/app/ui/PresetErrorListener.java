package app.ui;

import b2.q_2;
import b2.u_2;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

/**
 * Ignores request errors, so the preset list stays as it is.
 */
public class PresetErrorListener implements q_2.a_2 {

    public PresetErrorListener(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void a(u_2 tokenRequestTokenError) {
    }
}
