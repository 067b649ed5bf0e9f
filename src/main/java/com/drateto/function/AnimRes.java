/*
 * Gives animation-related names to fixed int keys, one public static final literal per name, with
 * no methods, state or call order. Callers only read a field by name and pass its number on.
 * Because every value is a compile-time constant, javac copies it into each class that uses it, so
 * a changed value reaches a caller only after that caller is recompiled as well.
 */
package com.drateto.function;

/**
 * Declared final so no subclass can add or shadow keys; because each member is a compile-time
 * constant, callers can also use these names as case labels in a switch.
 */
public final class AnimRes {
    /**
     * Values here rise with declaration order, abc_fade_in being 2130968576 and abc_fade_out
     * 2130968577, but the sequence has gaps, so no key should be derived from another by adding an
     * offset.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;
    public static final int anm_bottom_in = 2130968586;
    public static final int anm_bottom_out = 2130968587;
    public static final int anm_finance_list_manager_delay_text_fade_out = 2130968588;
    public static final int anm_func_win_alpha_0 = 2130968589;
    public static final int anm_func_win_alpha_1 = 2130968590;
    public static final int anm_left_in = 2130968591;
    public static final int anm_left_out = 2130968592;
    public static final int anm_right_in = 2130968593;
    public static final int anm_right_out = 2130968594;
    public static final int anm_top_in = 2130968595;
    public static final int anm_top_out = 2130968596;
    public static final int appwidget_bottom_in = 2130968597;
    public static final int appwidget_bottom_out = 2130968598;
    public static final int appwidget_top_in = 2130968599;
    public static final int appwidget_top_out = 2130968600;
    /**
     * One such gap: appwidget_top_out is 2130968600, yet design_bottom_sheet_slide_in jumps to
     * 2130968602, and the snackbar pair that follows starts at 2130968606.
     */
    public static final int design_bottom_sheet_slide_in = 2130968602;
    public static final int design_bottom_sheet_slide_out = 2130968603;
    public static final int design_snackbar_in = 2130968606;
    public static final int design_snackbar_out = 2130968607;
    public static final int disappear = 2130968608;
    public static final int edge_slide_in_bottom = 2130968609;
    public static final int edge_slide_in_left = 2130968610;
    public static final int edge_slide_out_right = 2130968611;
    public static final int edge_slide_out_top = 2130968612;
    public static final int grow_from_bottom = 2130968613;
    public static final int grow_from_bottomleft_to_topright = 2130968614;
    public static final int grow_from_bottomright_to_topleft = 2130968615;
    public static final int grow_from_top = 2130968616;
    public static final int grow_from_topleft_to_bottomright = 2130968617;
    public static final int grow_from_topright_to_bottomleft = 2130968618;
    /**
     * The drateto_ keys run parallel to the plain grow_ and shrink_ keys but hold different
     * values, grow_from_bottom being 2130968613 and drateto_grow_from_bottom 2130968619, so
     * swapping one name for the other changes the key passed on.
     */
    public static final int drateto_grow_from_bottom = 2130968619;
    public static final int drateto_grow_from_bottomleft_to_topright = 2130968620;
    public static final int drateto_grow_from_bottomright_to_topleft = 2130968621;
    public static final int drateto_grow_from_top = 2130968622;
    public static final int drateto_grow_from_topleft_to_bottomright = 2130968623;
    public static final int drateto_grow_from_topright_to_bottomleft = 2130968624;
    public static final int drateto_shrink_from_bottom = 2130968625;
    public static final int drateto_shrink_from_bottomleft_to_topright = 2130968626;
    public static final int drateto_shrink_from_bottomright_to_topleft = 2130968627;
    public static final int drateto_shrink_from_top = 2130968628;
    public static final int drateto_shrink_from_topleft_to_bottomright = 2130968629;
    public static final int drateto_shrink_from_topright_to_bottomleft = 2130968630;
    /**
     * The phone_ and phone_i_ pairs sit four apart, 2130968631 against 2130968635, and pump_bottom
     * at 2130968643 leaves a further gap after them.
     */
    public static final int phone_anim_bottom_in_300 = 2130968631;
    public static final int phone_anim_bottom_out_300 = 2130968632;
    public static final int phone_i_anim_bottom_in_300 = 2130968635;
    public static final int phone_i_anim_bottom_out_300 = 2130968636;
    public static final int pump_bottom = 2130968643;
    public static final int pump_top = 2130968644;
    public static final int push_fade_in_out = 2130968645 ;
    public static final int push_fade_in_out_v2 = 2130968646 ;
    /**
     * Each shrink_ key matches a grow_ key above by name only, shrink_from_bottom 2130968652
     * against grow_from_bottom 2130968613, so code that wants a matching pair has to name both
     * fields.
     */
    public static final int shrink_from_bottom = 2130968652;
    public static final int shrink_from_bottomleft_to_topright = 2130968653;
    public static final int shrink_from_bottomright_to_topleft = 2130968654;
    public static final int shrink_from_top = 2130968655;
    public static final int shrink_from_topleft_to_bottomright = 2130968656;
    public static final int shrink_from_topright_to_bottomleft = 2130968657;
}
