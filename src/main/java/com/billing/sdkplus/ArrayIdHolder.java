/*
 * A final class holding one private static int field, arrayId, with a fixed starting value.
 */
package com.billing.sdkplus;

public final class ArrayIdHolder {
    private static int arrayId = 2130968576;
}
