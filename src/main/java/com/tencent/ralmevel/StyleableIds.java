/*
 * Holds attribute id arrays, one per custom view style, that are passed to style lookups, where
 * the position of each id becomes its index in the returned values. Each array is in ascending
 * order, and several ids occur in more than one array.
 */
package com.tencent.ralmevel;

/**
 * 自定义控件 styleable 所用的属性 id 数组
 */
public final class StyleableIds {

    /**
     * The references are final but the elements are not, so a write to any slot is seen by every
     * user of the array.
     */
    public static final int[] accentAttrs = {
            2130771968,
            2130771969
    };
    /**
     * Values from a lookup with this array are read by position, so inserting an id here shifts
     * the index of every id after it.
     */
    public static final int[] bubbleAttrs = {
            16842948,
            16842964,
            2130772047,
            2130772049,
            2130772051,
            2130772052,
            2130772053,
            2130772054,
            2130772055
    };
    public static final int[] chipAttrs = {
            2130772000
    };
    /**
     * Ids shared with bubbleAttrs sit at other positions here: 16842964 is index 1 in bubbleAttrs
     * but index 0 in this array, and 2130772047 is index 2 there but index 1 here.
     */
    public static final int[] dialogAttrs = {
            16842964,
            2130772047,
            2130772048,
            2130772049,
            2130772050,
            2130772056,
            2130772057
    };
    /**
     * Twenty-two consecutive ids, 2130772005 through 2130772026, so index n holds 2130772005 plus
     * n.
     */
    public static final int[] expandableAttrs = {
            2130772005,
            2130772006,
            2130772007,
            2130772008,
            2130772009,
            2130772010,
            2130772011,
            2130772012,
            2130772013,
            2130772014,
            2130772015,
            2130772016,
            2130772017,
            2130772018,
            2130772019,
            2130772020,
            2130772021,
            2130772022,
            2130772023,
            2130772024,
            2130772025,
            2130772026
    };
    public static final int[] fabAttrs = {
            2130771970,
            2130771971,
            2130771972,
            2130771973,
            2130771974,
            2130771975,
            2130771976,
            2130771977,
            2130771978
    };
    /**
     * Twenty consecutive ids from 2130771979 to 2130771998; index 19 is the last.
     */
    public static final int[] gridAttrs = {
            2130771979,
            2130771980,
            2130771981,
            2130771982,
            2130771983,
            2130771984,
            2130771985,
            2130771986,
            2130771987,
            2130771988,
            2130771989,
            2130771990,
            2130771991,
            2130771992,
            2130771993,
            2130771994,
            2130771995,
            2130771996,
            2130771997,
            2130771998
    };
    public static final int[] holderAttrs = {
            2130772001,
            2130772002,
            2130772003,
            2130772004
    };
    public static final int[] indicatorAttrs = {
            2130772029,
            2130772030,
            2130772031,
            2130772032,
            2130772033,
            2130772034,
            2130772035,
            2130772036,
            2130772037,
            2130772038,
            2130772039,
            2130772040
    };
    public static final int[] jointAttrs = {
            2130772027,
            2130772028
    };
    /**
     * Fifteen ids; the three smaller ones come first so the array stays ascending, and 2130772048
     * at index 3 is also in dialogAttrs and labelAttrs.
     */
    public static final int[] keyAttrs = {
            16842901,
            16842904,
            16842964,
            2130772048,
            2130772058,
            2130772059,
            2130772060,
            2130772061,
            2130772062,
            2130772063,
            2130772064,
            2130772065,
            2130772066,
            2130772067,
            2130772068
    };
    public static final int[] labelAttrs = {
            16842964,
            2130772048,
            2130772069,
            2130772070,
            2130772071
    };
    public static final int[] menuAttrs = {
            2130772041,
            2130772042,
            2130772043,
            2130772044,
            2130772045,
            2130772046
    };
    public static final int[] navAttrs = {
            2130771999
    };

}
