/*
 * RecordList also calls this after each element add, remove or clear.
 */
package com.calnobex.commons.data.table.util;

public interface FilterChangeListener {

    /**
     * Called after filters were added, removed or cleared
     */
    void filtersChanged();
}
