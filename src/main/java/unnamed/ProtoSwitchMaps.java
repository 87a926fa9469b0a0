/*
 * Builds two int tables that map a zu2 or bw2 constant's ordinal to a fixed case number, 1 to 18
 * and 1 to 9. Code can then branch on a stable number whatever the enum's declaration order. Both
 * tables are filled once in the static initializer, and any constant not named keeps 0. Each store
 * has its own try, so a constant absent at run time raises NoSuchFieldError only for that entry,
 * and the error is ignored.
 */
package unnamed;

public final class ProtoSwitchMaps {
    /**
     * Sized from zu2.values() so every ordinal has an index. Indices are ordinals and values are
     * case numbers.
     */
    public static final int[] $SwitchMap$unnamed$zu2 = new int[zu2.values().length];
    /**
     * Assigned in the static block once the zu2 table is filled.
     */
    public static final int[] $SwitchMap$unnamed$bw2;

    static {
        // For example, if DOUBLE had ordinal 3, entry 3 would become 1. If DOUBLE were missing,
        // the error would be dropped and the later entries would still load.
        try {
            $SwitchMap$unnamed$zu2[zu2.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$zu2[zu2.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$bw2 = new int[bw2.values().length];
        try {
            $SwitchMap$unnamed$bw2[bw2.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$bw2[bw2.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // MESSAGE is 9 here but 10 in the zu2 table, because the numbers belong to each table and
        // cannot be compared across them.
        try {
            $SwitchMap$unnamed$bw2[bw2.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
