/*
 * Holds fixed lookup tables of drawable and string references, laid out so that one index picks
 * the same color or preset across many parallel arrays. The nine-entry tables share one color
 * order: blue, red, green, violet, yellow, lime, ice, pink, orange. The eleven-entry widget and
 * percentage tables insert white and black before orange. presetIcons and wallpaperPresetIcons are
 * parallel 25-entry tables indexed by preset icon number, and weekdayStrings maps day choices to
 * labels.
 */
package com.priroRex;

/**
 * Final, with only static members, so callers read the tables directly and never need an instance.
 */
final class ResourceIds {

    /**
     * Nine color swatches whose positions define the color index for every nine-entry table below;
     * for example, index 1 is red in each of them.
     */
    public static final int[] colorSwatchIcons = {

        R.drawable.color_blue,
        R.drawable.color_red,
        R.drawable.color_green,
        R.drawable.color_violet,
        R.drawable.color_yellow,
        R.drawable.color_lime,
        R.drawable.color_ice,
        R.drawable.color_pink,
        R.drawable.color_orange
    };

    /**
     * Nine color strings kept in the same order as colorSwatchIcons, so entry i pairs with swatch
     * i. This array is private and not final, unlike the public tables. The trailing comma after
     * the last entry is legal Java and adds no element.
     */
    private static String[] colorHexCodes = {

        "#FF00FFFF",
        "#FFFF6666",
        "#FF00FF00",
        "#FFDEC8FF",
        "#FFFFFF9B",
        "#FFD3FF24",
        "#FFCCFFFF",  // Ice blue
        "#FFFFCCCC",  // Pink
        "#FFFBB448",  // Orange

    };


    /**
     * Gauge drawables in swatch order. Entry 0 has no color suffix and index 8 is the orange
     * gauge, so a valid color index runs from 0 to 8.
     */
    public static final int[] gaugeIcons = {

        R.drawable.gauge,
        R.drawable.gauge_red,
        R.drawable.gauge_green,
        R.drawable.gauge_violet,
        R.drawable.gauge_yellow,
        R.drawable.gauge_lime,
        R.drawable.gauge_ice,
        R.drawable.gauge_pink,
        R.drawable.gauge_orange
    };


    /**
     * Seek-bar drawables, nine entries in swatch order. Any index above 8 throws
     * ArrayIndexOutOfBoundsException here.
     */
    public static final int[] seekbarIcons = {

        R.drawable.seekbar_blue,
        R.drawable.seekbar_red,
        R.drawable.seekbar_green,
        R.drawable.seekbar_violet,
        R.drawable.seekbar_yellow,
        R.drawable.seekbar_lime,
        R.drawable.seekbar_ice,
        R.drawable.seekbar_pink,
        R.drawable.seekbar_orange
    };


    /**
     * Mute drawables in swatch order. Like every nine-entry table, its length must stay equal to
     * colorSwatchIcons so that one color index fits all of them.
     */
    public static final int[] muteIcons = {

        R.drawable.mute_blue,
        R.drawable.mute_red,
        R.drawable.mute_green,
        R.drawable.mute_violet,
        R.drawable.mute_yellow,
        R.drawable.mute_lime,
        R.drawable.mute_ice,
        R.drawable.mute_pink,
        R.drawable.mute_orange
    };


    /**
     * Dial drawables, nine entries in swatch order, with the unsuffixed name at index 0 and
     * dial_orange at 8.
     */
    public static final int[] dialIcons = {

        R.drawable.dial,
        R.drawable.dial_red,
        R.drawable.dial_green,
        R.drawable.dial_violet,
        R.drawable.dial_yellow,
        R.drawable.dial_lime,
        R.drawable.dial_ice,
        R.drawable.dial_pink,
        R.drawable.dial_orange
    };


    /**
     * Silent-on drawables per color in swatch order; index 3 gives silent_on_violet.
     */
    public static final int[] silentOnIcons = {

        R.drawable.silent_on,
        R.drawable.silent_on_red,
        R.drawable.silent_on_green,
        R.drawable.silent_on_violet,
        R.drawable.silent_on_yellow,
        R.drawable.silent_on_lime,
        R.drawable.silent_on_ice,
        R.drawable.silent_on_pink,
        R.drawable.silent_on_orange
    };


    /**
     * Vibe-on drawables per color in swatch order; index 6 gives vibe_on_ice.
     */
    public static final int[] vibeOnIcons = {

        R.drawable.vibe_on,
        R.drawable.vibe_on_red,
        R.drawable.vibe_on_green,
        R.drawable.vibe_on_violet,
        R.drawable.vibe_on_yellow,
        R.drawable.vibe_on_lime,
        R.drawable.vibe_on_ice,
        R.drawable.vibe_on_pink,
        R.drawable.vibe_on_orange
    };


    /**
     * Norm-on drawables per color in swatch order; index 7 gives norm_on_pink.
     */
    public static final int[] normOnIcons = {

        R.drawable.norm_on,
        R.drawable.norm_on_red,
        R.drawable.norm_on_green,
        R.drawable.norm_on_violet,
        R.drawable.norm_on_yellow,
        R.drawable.norm_on_lime,
        R.drawable.norm_on_ice,
        R.drawable.norm_on_pink,
        R.drawable.norm_on_orange
    };


    /**
     * plg drawables, nine entries in swatch order; unlike the tables above, entry 0 carries an
     * explicit blue suffix.
     */
    public static final int[] plgIcons = {

        R.drawable.plg_blue,
        R.drawable.plg_red,
        R.drawable.plg_green,
        R.drawable.plg_violet,
        R.drawable.plg_yellow,
        R.drawable.plg_lime,
        R.drawable.plg_ice,
        R.drawable.plg_pink,
        R.drawable.plg_orange
    };


    /**
     * Media-on drawables per color in swatch order; index 2 gives media_on_green.
     */
    public static final int[] mediaOnIcons = {

        R.drawable.media_on,
        R.drawable.media_on_red,
        R.drawable.media_on_green,
        R.drawable.media_on_violet,
        R.drawable.media_on_yellow,
        R.drawable.media_on_lime,
        R.drawable.media_on_ice,
        R.drawable.media_on_pink,
        R.drawable.media_on_orange
    };


    /**
     * Ring-on drawables per color in swatch order; index 4 gives ring_on_yellow.
     */
    public static final int[] ringOnIcons = {

        R.drawable.ring_on,
        R.drawable.ring_on_red,
        R.drawable.ring_on_green,
        R.drawable.ring_on_violet,
        R.drawable.ring_on_yellow,
        R.drawable.ring_on_lime,
        R.drawable.ring_on_ice,
        R.drawable.ring_on_pink,
        R.drawable.ring_on_orange
    };


    /**
     * Noti-on drawables per color in swatch order; index 5 gives noti_on_lime.
     */
    public static final int[] notiOnIcons = {

        R.drawable.noti_on,
        R.drawable.noti_on_red,
        R.drawable.noti_on_green,
        R.drawable.noti_on_violet,
        R.drawable.noti_on_yellow,
        R.drawable.noti_on_lime,
        R.drawable.noti_on_ice,
        R.drawable.noti_on_pink,
        R.drawable.noti_on_orange
    };


    /**
     * In-call-on drawables per color in swatch order; index 8 gives incall_on_orange.
     */
    public static final int[] incallOnIcons = {

        R.drawable.incall_on,
        R.drawable.incall_on_red,
        R.drawable.incall_on_green,
        R.drawable.incall_on_violet,
        R.drawable.incall_on_yellow,
        R.drawable.incall_on_lime,
        R.drawable.incall_on_ice,
        R.drawable.incall_on_pink,
        R.drawable.incall_on_orange
    };


    /**
     * Alarm-on drawables per color in swatch order; index 1 gives alarm_on_red.
     */
    public static final int[] alarmOnIcons = {

        R.drawable.alarm_on,
        R.drawable.alarm_on_red,
        R.drawable.alarm_on_green,
        R.drawable.alarm_on_violet,
        R.drawable.alarm_on_yellow,
        R.drawable.alarm_on_lime,
        R.drawable.alarm_on_ice,
        R.drawable.alarm_on_pink,
        R.drawable.alarm_on_orange
    };


    /**
     * System-on drawables per color in swatch order; index 0 is the unsuffixed system_on.
     */
    public static final int[] systemOnIcons = {

        R.drawable.system_on,
        R.drawable.system_on_red,
        R.drawable.system_on_green,
        R.drawable.system_on_violet,
        R.drawable.system_on_yellow,
        R.drawable.system_on_lime,
        R.drawable.system_on_ice,
        R.drawable.system_on_pink,
        R.drawable.system_on_orange
    };


    /**
     * Vibemode-on drawables per color in swatch order; nine entries, like the other stream icon
     * tables.
     */
    public static final int[] vibemodeOnIcons = {

        R.drawable.vibemode_on,
        R.drawable.vibemode_on_red,
        R.drawable.vibemode_on_green,
        R.drawable.vibemode_on_violet,
        R.drawable.vibemode_on_yellow,
        R.drawable.vibemode_on_lime,
        R.drawable.vibemode_on_ice,
        R.drawable.vibemode_on_pink,
        R.drawable.vibemode_on_orange
    };


    /**
     * Twenty-five preset icons addressed by icon number. Positions 0 and 16 both hold p_nodata,
     * and 11 and 12 hold the media-off and ring-off drawables. Positions 20, 21 and 22 are school,
     * shopping and meal, the numbers the IconSelect listeners pass to saveIcon. Appending an entry
     * keeps existing numbers stable, but inserting one shifts every later number.
     */
    public static final int[] presetIcons = {

        R.drawable.p_nodata,     // No icon
        R.drawable.p_cup,
        R.drawable.p_book,
        R.drawable.p_zzz,
        R.drawable.p_ball,
        R.drawable.p_home,
        R.drawable.p_building,
        R.drawable.p_day,
        R.drawable.p_night,
        R.drawable.p_movie,
        R.drawable.p_game,
        R.drawable.media_off,       // 11:  Media off
        R.drawable.ring_off,        //      Ring off
        R.drawable.p_calm,
        R.drawable.p_mid,
        R.drawable.p_loud,
        
        R.drawable.p_nodata,     // No icon
        R.drawable.p_bag,
        R.drawable.p_car,
        R.drawable.p_church,
        R.drawable.p_school,
        R.drawable.p_shopping,
        R.drawable.p_meal,
        R.drawable.p_conference,
        R.drawable.p_theater
    };


    /**
     * Wallpaper counterparts of presetIcons, entry for entry over the same 25 indexes, so the two
     * arrays must change together. For example, index 7 is wp_sun where presetIcons has p_day, and
     * index 8 is wp_moon against p_night.
     */
    public static final int[] wallpaperPresetIcons = {

        R.drawable.wp_nodata,     // No icon
        R.drawable.wp_cup,
        R.drawable.wp_book,
        R.drawable.wp_zzz,
        R.drawable.wp_ball,
        R.drawable.wp_home,
        R.drawable.wp_building,
        R.drawable.wp_sun,
        R.drawable.wp_moon,
        R.drawable.wp_movie,
        R.drawable.wp_game,
        R.drawable.wp_media,        // 11:  Media off
        R.drawable.wp_ring,         //      Ring off
        R.drawable.wp_calm,
        R.drawable.wp_middle,
        R.drawable.wp_loud,

        R.drawable.wp_nodata,     // No icon
        R.drawable.wp_bag,
        R.drawable.wp_car,
        R.drawable.wp_church,
        R.drawable.wp_school,
        R.drawable.wp_shopping,
        R.drawable.wp_meal,
        R.drawable.wp_conference,
        R.drawable.wp_theater
    };


    /**
     * Button drawables, nine entries in swatch order.
     */
    public static final int[] buttonIcons = {

        R.drawable.button_blue,
        R.drawable.button_red,
        R.drawable.button_green,
        R.drawable.button_violet,
        R.drawable.button_yellow,
        R.drawable.button_lime,
        R.drawable.button_ice,
        R.drawable.button_pink,
        R.drawable.button_orange
    };


    /**
     * Eleven widget drawables for the norm mode. The order matches the nine-color tables up to
     * pink at index 7, then white is 8, black is 9 and orange is 10. So a color index of 8 picks
     * orange in the nine-entry tables but white here.
     */
    public static final int[] widgetModeNormIcons = {

        R.drawable.widget_mode_norm_bl,
        R.drawable.widget_mode_norm_red,
        R.drawable.widget_mode_norm_grn,
        R.drawable.widget_mode_norm_violet,
        R.drawable.widget_mode_norm_yellow,
        R.drawable.widget_mode_norm_lime,
        R.drawable.widget_mode_norm_ice,
        R.drawable.widget_mode_norm_pink,
        R.drawable.widget_mode_norm_white,
        R.drawable.widget_mode_norm_black,
        R.drawable.widget_mode_norm_orange
    };


    /**
     * Vibe-mode widget drawables in the same eleven-color order; index 9 gives
     * widget_mode_vibe_black.
     */
    public static final int[] widgetModeVibeIcons = {

        R.drawable.widget_mode_vibe_bl,
        R.drawable.widget_mode_vibe_red,
        R.drawable.widget_mode_vibe_grn,
        R.drawable.widget_mode_vibe_violet,
        R.drawable.widget_mode_vibe_yellow,
        R.drawable.widget_mode_vibe_lime,
        R.drawable.widget_mode_vibe_ice,
        R.drawable.widget_mode_vibe_pink,
        R.drawable.widget_mode_vibe_white,
        R.drawable.widget_mode_vibe_black,
        R.drawable.widget_mode_vibe_orange
    };


    /**
     * Silent-mode widget drawables in the eleven-color order; index 10 gives
     * widget_mode_silent_orange.
     */
    public static final int[] widgetModeSilentIcons = {

        R.drawable.widget_mode_silent_bl,
        R.drawable.widget_mode_silent_red,
        R.drawable.widget_mode_silent_grn,
        R.drawable.widget_mode_silent_violet,
        R.drawable.widget_mode_silent_yellow,
        R.drawable.widget_mode_silent_lime,
        R.drawable.widget_mode_silent_ice,
        R.drawable.widget_mode_silent_pink,
        R.drawable.widget_mode_silent_white,
        R.drawable.widget_mode_silent_black,
        R.drawable.widget_mode_silent_orange
    };


    /**
     * Preset widget drawables in the eleven-color order; index 8 gives widget_preset_white.
     */
    public static final int[] widgetPresetIcons = {

        R.drawable.widget_preset_bl,
        R.drawable.widget_preset_red,
        R.drawable.widget_preset_grn,
        R.drawable.widget_preset_violet,
        R.drawable.widget_preset_yellow,
        R.drawable.widget_preset_lime,
        R.drawable.widget_preset_ice,
        R.drawable.widget_preset_pink,
        R.drawable.widget_preset_white,
        R.drawable.widget_preset_black,
        R.drawable.widget_preset_orange
    };


    /**
     * p10 drawables, eleven entries in the widget color order; index 9 gives p10_black.
     */
    public static final int[] p10Icons = {

        R.drawable.p10,
        R.drawable.p10_red,
        R.drawable.p10_green,
        R.drawable.p10_violet,
        R.drawable.p10_yellow,
        R.drawable.p10_lime,
        R.drawable.p10_ice,
        R.drawable.p10_pink,
        R.drawable.p10_white,
        R.drawable.p10_black,
        R.drawable.p10_orange
    };


    /**
     * p20 drawables, eleven entries in the widget color order; index 2 gives p20_green.
     */
    public static final int[] p20Icons = {

        R.drawable.p20,
        R.drawable.p20_red,
        R.drawable.p20_green,
        R.drawable.p20_violet,
        R.drawable.p20_yellow,
        R.drawable.p20_lime,
        R.drawable.p20_ice,
        R.drawable.p20_pink,
        R.drawable.p20_white,
        R.drawable.p20_black,
        R.drawable.p20_orange
    };


    /**
     * p30 drawables, eleven entries in the widget color order; index 8 gives p30_white.
     */
    public static final int[] p30Icons = {

        R.drawable.p30,
        R.drawable.p30_red,
        R.drawable.p30_green,
        R.drawable.p30_violet,
        R.drawable.p30_yellow,
        R.drawable.p30_lime,
        R.drawable.p30_ice,
        R.drawable.p30_pink,
        R.drawable.p30_white,
        R.drawable.p30_black,
        R.drawable.p30_orange
    };


    /**
     * p40 drawables in the same eleven-color order.
     */
    public static final int[] p40Icons = {

        R.drawable.p40,
        R.drawable.p40_red,
        R.drawable.p40_green,
        R.drawable.p40_violet,
        R.drawable.p40_yellow,
        R.drawable.p40_lime,
        R.drawable.p40_ice,
        R.drawable.p40_pink,
        R.drawable.p40_white,
        R.drawable.p40_black,
        R.drawable.p40_orange
    };


    /**
     * p50 drawables in the same eleven-color order.
     */
    public static final int[] p50Icons = {

        R.drawable.p50,
        R.drawable.p50_red,
        R.drawable.p50_green,
        R.drawable.p50_violet,
        R.drawable.p50_yellow,
        R.drawable.p50_lime,
        R.drawable.p50_ice,
        R.drawable.p50_pink,
        R.drawable.p50_white,
        R.drawable.p50_black,
        R.drawable.p50_orange
    };


    /**
     * p60 drawables in the same eleven-color order; p60 has no matching dot table below.
     */
    public static final int[] p60Icons = {

        R.drawable.p60,
        R.drawable.p60_red,
        R.drawable.p60_green,
        R.drawable.p60_violet,
        R.drawable.p60_yellow,
        R.drawable.p60_lime,
        R.drawable.p60_ice,
        R.drawable.p60_pink,
        R.drawable.p60_white,
        R.drawable.p60_black,
        R.drawable.p60_orange
    };


    /**
     * p70 drawables in the same eleven-color order; like p60, it has no dot table.
     */
    public static final int[] p70Icons = {

        R.drawable.p70,
        R.drawable.p70_red,
        R.drawable.p70_green,
        R.drawable.p70_violet,
        R.drawable.p70_yellow,
        R.drawable.p70_lime,
        R.drawable.p70_ice,
        R.drawable.p70_pink,
        R.drawable.p70_white,
        R.drawable.p70_black,
        R.drawable.p70_orange
    };


    /**
     * p80 drawables in the same eleven-color order.
     */
    public static final int[] p80Icons = {

        R.drawable.p80,
        R.drawable.p80_red,
        R.drawable.p80_green,
        R.drawable.p80_violet,
        R.drawable.p80_yellow,
        R.drawable.p80_lime,
        R.drawable.p80_ice,
        R.drawable.p80_pink,
        R.drawable.p80_white,
        R.drawable.p80_black,
        R.drawable.p80_orange
    };


    /**
     * p90 drawables in the same eleven-color order.
     */
    public static final int[] p90Icons = {

        R.drawable.p90,
        R.drawable.p90_red,
        R.drawable.p90_green,
        R.drawable.p90_violet,
        R.drawable.p90_yellow,
        R.drawable.p90_lime,
        R.drawable.p90_ice,
        R.drawable.p90_pink,
        R.drawable.p90_white,
        R.drawable.p90_black,
        R.drawable.p90_orange
    };


    /**
     * p100 drawables in the same eleven-color order; index 10 gives p100_orange.
     */
    public static final int[] p100Icons = {

        R.drawable.p100,
        R.drawable.p100_red,
        R.drawable.p100_green,
        R.drawable.p100_violet,
        R.drawable.p100_yellow,
        R.drawable.p100_lime,
        R.drawable.p100_ice,
        R.drawable.p100_pink,
        R.drawable.p100_white,
        R.drawable.p100_black,
        R.drawable.p100_orange
    };


    /**
     * Dot drawables in the eleven-color order, with blue at 0 and grn at 2. Dot tables exist only
     * for 10, 20, 30, 40, 50 and 100.
     */
    public static final int[] p10DotIcons = {

        R.drawable.p10_dot_blue,
        R.drawable.p10_dot_red,
        R.drawable.p10_dot_grn,
        R.drawable.p10_dot_violet,
        R.drawable.p10_dot_yellow,
        R.drawable.p10_dot_lime,
        R.drawable.p10_dot_ice,
        R.drawable.p10_dot_pink,
        R.drawable.p10_dot_white,
        R.drawable.p10_dot_black,
        R.drawable.p10_dot_orange
    };


    /**
     * p20 dot drawables, eleven entries in the widget color order.
     */
    public static final int[] p20DotIcons = {

        R.drawable.p20_dot_blue,
        R.drawable.p20_dot_red,
        R.drawable.p20_dot_grn,
        R.drawable.p20_dot_violet,
        R.drawable.p20_dot_yellow,
        R.drawable.p20_dot_lime,
        R.drawable.p20_dot_ice,
        R.drawable.p20_dot_pink,
        R.drawable.p20_dot_white,
        R.drawable.p20_dot_black,
        R.drawable.p20_dot_orange
    };


    /**
     * p30 dot drawables, eleven entries in the widget color order.
     */
    public static final int[] p30DotIcons = {

        R.drawable.p30_dot_blue,
        R.drawable.p30_dot_red,
        R.drawable.p30_dot_grn,
        R.drawable.p30_dot_violet,
        R.drawable.p30_dot_yellow,
        R.drawable.p30_dot_lime,
        R.drawable.p30_dot_ice,
        R.drawable.p30_dot_pink,
        R.drawable.p30_dot_white,
        R.drawable.p30_dot_black,
        R.drawable.p30_dot_orange
    };


    /**
     * p40 dot drawables, eleven entries in the widget color order.
     */
    public static final int[] p40DotIcons = {

        R.drawable.p40_dot_blue,
        R.drawable.p40_dot_red,
        R.drawable.p40_dot_grn,
        R.drawable.p40_dot_violet,
        R.drawable.p40_dot_yellow,
        R.drawable.p40_dot_lime,
        R.drawable.p40_dot_ice,
        R.drawable.p40_dot_pink,
        R.drawable.p40_dot_white,
        R.drawable.p40_dot_black,
        R.drawable.p40_dot_orange
    };


    /**
     * p50 dot drawables, eleven entries in the widget color order.
     */
    public static final int[] p50DotIcons = {

        R.drawable.p50_dot_blue,
        R.drawable.p50_dot_red,
        R.drawable.p50_dot_grn,
        R.drawable.p50_dot_violet,
        R.drawable.p50_dot_yellow,
        R.drawable.p50_dot_lime,
        R.drawable.p50_dot_ice,
        R.drawable.p50_dot_pink,
        R.drawable.p50_dot_white,
        R.drawable.p50_dot_black,
        R.drawable.p50_dot_orange
    };


    /**
     * p100 dot drawables, the last dot table; they follow directly after p50 in the sequence of
     * dot tables.
     */
    public static final int[] p100DotIcons = {

        R.drawable.p100_dot_blue,
        R.drawable.p100_dot_red,
        R.drawable.p100_dot_grn,
        R.drawable.p100_dot_violet,
        R.drawable.p100_dot_yellow,
        R.drawable.p100_dot_lime,
        R.drawable.p100_dot_ice,
        R.drawable.p100_dot_pink,
        R.drawable.p100_dot_white,
        R.drawable.p100_dot_black,
        R.drawable.p100_dot_orange
    };


    /**
     * Ten string references: indexes 0 to 6 are Monday through Sunday, 7 is weekday, 8 is weekend
     * and 9 is everyday. So an index of 6 gives the Sunday label, and 10 is out of range.
     */
    public static final int[] weekdayStrings = {

        R.string.mon,
        R.string.tue,
        R.string.wed,
        R.string.thu,
        R.string.fri,
        R.string.sat,
        R.string.sun,
        R.string.weekday,
        R.string.weekend,
        R.string.everyday
    };

}
