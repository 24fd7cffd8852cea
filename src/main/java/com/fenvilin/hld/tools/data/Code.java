/*
 * Shared integer constants and two mutable static flags; nums is derived as num times 40, which
 * gives 40.
 */
package com.fenvilin.hld.tools.data;

public class Code {


    public static final int RESULT1 = 1001;
    public static final int RESULT2 = 1002;

    public static int SHOP_TYPE = 1;

    public static final int num = 1;

    public static final int nums = num * 40;

    public static int IS_SHOW_NEW = 1;
}
