/*
 * Holds 88 named int values as public static fields of a final class, declared in strictly
 * ascending order of value, with no two fields sharing a value. Nothing computes them: each is
 * fixed by its initializer when the class loads, and callers read them directly by name.
 */
package app.util2;

/**
 * Because every field is static, the class needs no instance; the implicit public constructor
 * still allows one, but it carries no state of its own.
 */
public final class ColorRes {
    /**
     * These fields are not final, so they are not compile-time constants: they cannot serve as
     * switch case labels, are not inlined into callers, and an assignment anywhere changes the one
     * shared copy every reader sees.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    /**
     * Wherever a _dark name is followed by its _light twin, the light field holds the dark value
     * plus one, as here: 2131099648 then 2131099649.
     */
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    /**
     * The values are not contiguous: 2131099653 and 2131099654 are skipped after 2131099652, so
     * code that walks from the first value to the last will meet numbers that no field holds.
     */
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int background_floating_material_dark = 2131099680;
    public static int background_floating_material_light = 2131099681;
    public static int background_material_dark = 2131099682;
    public static int background_material_light = 2131099683;
    public static int bright_foreground_disabled_material_dark = 2131099706;
    public static int bright_foreground_disabled_material_light = 2131099707;
    public static int bright_foreground_inverse_material_dark = 2131099708;
    public static int bright_foreground_inverse_material_light = 2131099709;
    public static int bright_foreground_material_dark = 2131099710;
    public static int bright_foreground_material_light = 2131099711;
    public static int button_material_dark = 2131099712;
    public static int button_material_light = 2131099713;
    /**
     * The cardview names put dark and light inside the name rather than at its end, yet the
     * plus-one step between the pair still holds: 2131099714 then 2131099715.
     */
    public static int cardview_dark_background = 2131099714;
    public static int cardview_light_background = 2131099715;
    public static int cardview_shadow_end_color = 2131099716;
    public static int cardview_shadow_start_color = 2131099717;
    public static int dim_foreground_disabled_material_dark = 2131099775;
    public static int dim_foreground_disabled_material_light = 2131099776;
    public static int dim_foreground_material_dark = 2131099777;
    public static int dim_foreground_material_light = 2131099778;
    public static int error_color_material_dark = 2131099779;
    public static int error_color_material_light = 2131099780;
    public static int foreground_material_dark = 2131099782;
    public static int foreground_material_light = 2131099783;
    public static int highlighted_text_material_dark = 2131099815;
    public static int highlighted_text_material_light = 2131099816;
    /**
     * The grey runs follow their place in the list, not their numeric suffix: material_grey_50
     * holds 2131099828, one above material_grey_300 at 2131099827.
     */
    public static int material_blue_grey_800 = 2131099820;
    public static int material_blue_grey_900 = 2131099821;
    public static int material_blue_grey_950 = 2131099822;
    public static int material_deep_teal_200 = 2131099824;
    public static int material_deep_teal_500 = 2131099825;
    public static int material_grey_100 = 2131099826;
    public static int material_grey_300 = 2131099827;
    public static int material_grey_50 = 2131099828;
    public static int material_grey_600 = 2131099829;
    public static int material_grey_800 = 2131099830;
    public static int material_grey_850 = 2131099831;
    public static int material_grey_900 = 2131099832;
    /**
     * The step from 2131099832 above to 2131099905 here skips 72 values, the widest gap between
     * neighbouring fields, which is how 88 values spread over a span of 302.
     */
    public static int notification_action_color_filter = 2131099905;
    public static int notification_icon_bg_color = 2131099906;
    public static int primary_dark_material_dark = 2131099909;
    public static int primary_dark_material_light = 2131099910;
    public static int primary_material_dark = 2131099911;
    public static int primary_material_light = 2131099912;
    public static int primary_text_default_material_dark = 2131099913;
    public static int primary_text_default_material_light = 2131099914;
    public static int primary_text_disabled_material_dark = 2131099915;
    public static int primary_text_disabled_material_light = 2131099916;
    public static int ripple_color_default = 2131099922;
    public static int ripple_material_dark = 2131099923;
    public static int ripple_material_light = 2131099924;
    public static int secondary_text_default_material_dark = 2131099925;
    public static int secondary_text_default_material_light = 2131099926;
    public static int secondary_text_disabled_material_dark = 2131099927;
    public static int secondary_text_disabled_material_light = 2131099928;
    public static int switch_thumb_disabled_material_dark = 2131099931;
    public static int switch_thumb_disabled_material_light = 2131099932;
    public static int switch_thumb_material_dark = 2131099933;
    public static int switch_thumb_material_light = 2131099934;
    public static int switch_thumb_normal_material_dark = 2131099935;
    public static int switch_thumb_normal_material_light = 2131099936;
    /**
     * A field added below this one would need a value above 2131099949 to keep the ascending order
     * the list follows.
     */
    public static int tooltip_background_dark = 2131099948;
    public static int tooltip_background_light = 2131099949;
}
