/*
 * Names a set of status codes as strings, each field holding the number in its own name, so code21
 * holds "21".
 */
package com.billing.sdkplus.entity;

/**
 * 状态代码类
 */
public final class StatusCodes {

    /**
     * The values are not consecutive: 1, 2, 6, 9, 12, 13, 16, 17 and 18, then 21 to 28 and 30 to
     * 32.
     */
    private static String code1 = "1";
    private static String code2 = "2";
    private static String code6 = "6";
    private static String code9 = "9";
    private static String code12 = "12";

    private static String code17 = "17";

    private static String code13 = "13";
    private static String code16 = "16";
    private static String code18 = "18";

    private static String code21 = "21";
    private static String code22 = "22";
    private static String code23 = "23";
    private static String code24 = "24";
    private static String code25 = "25";
    private static String code26 = "26";
    private static String code27 = "27";
    private static String code28 = "28";
    private static String code30 = "30";
    private static String code31 = "31";
    private static String code32 = "32";
}
