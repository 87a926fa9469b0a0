package com.samsung.android.samsungsure.domain.model;

/**
 * One entry of a plain text list: a help topic, or one line of the cash-payment locations reply.
 */
public class HelpItem {
    public final int id;
    public final String name;

    public HelpItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returning the name means a list adapter that shows toString displays the name as the
        // row.
        return name;
    }
}
