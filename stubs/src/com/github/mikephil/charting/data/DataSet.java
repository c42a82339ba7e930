// Stand-in for MPAndroidChart (not served): a labelled list of entries.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;

    /**
     * A null list stays null here; the library puts an empty list in its place.
     */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    public List<T> getYVals() {
        return entries;
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void clear() {
        entries.clear();
    }
}
