/*
 * Holds a cell's start, end, column and index, plus a mutable slot that stays -1 until setSlot or
 * computeSlot assigns it.
 */
package unnamed;

public final class GridSlot{


      public int slot = -1;
     public final int start;



    public int getColumn() {
        return column;
    }

    public final int column;

    public int getEnd() {
        return end;
    }

    public final int end;

    public int getSlot() {
        return slot;
    }

    public int getStart() {
        return start;
    }

    public int getIndex() {
        return index;
    }

    public final int index;



    public GridSlot(int start, int end, int column, int index){
        this.start = start;
        this.end = end;
        this.column = column;
        this.index = index;
    }


    /**
     * No ordering is checked, so this is negative when end is before start.
     */
    public int getLength() {

        int length =  end - start;
        return length;

    }
    public boolean isCurrentSlot() {

        return matchesSlot(slot);
    }


    public boolean matchesSlot(int slot) {
        // -1 means no slot assigned
        if (slot == -1) return false;
        // For example, slot 8 gives (8 % 3) * 3 = 6, so only column 6 matches. Only columns 0, 3
        // and 6 can ever match.
        int expectedColumns = (slot % 3) * 3;
        return column == expectedColumns;

    }

    public void setSlot(int slot){
        this.slot = slot;
    }

    /**
     * For example, index 65 and column 7 give (65 / 30) * 3 + 7 / 3 = 6 + 2 = 8.
     */
    public void computeSlot() {
        // three slots per block of 30 indices, one per group of three columns
        this.slot = ((index / 30) * 3) + (column / 3);
    }

    /**
     * Prints the slot, then the index, for example "-1|65" before a slot is assigned.
     */
    public String toString(){
        return slot + "|" + index;
    }

}
