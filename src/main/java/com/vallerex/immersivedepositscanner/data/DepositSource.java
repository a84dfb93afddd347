/*
 * Which mod a deposit comes from, with a lower-case serialized name.
 */
package com.vallerex.immersivedepositscanner.data;

import java.util.Locale;

public enum DepositSource {
    IMMERSIVE_ENGINEERING,
    IMMERSIVE_PETROLEUM;

    public String serializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
