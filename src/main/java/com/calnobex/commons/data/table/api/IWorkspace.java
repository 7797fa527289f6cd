/*
 * Read view of a saved table layout: description, columns, filter, sort, auto resize and grouping,
 * with only sort direction settable.
 */
package com.calnobex.commons.data.table.api;

import com.calnobex.commons.data.RecordList;

public interface IWorkspace {

    String getDescription();

    RecordList<?, ?> getColumnProperties();

    ICompositeFilter<?> getFilter();

    String getSortColumnIdentifier();

    boolean isAscending();

    void setAscending(boolean ascending);

    boolean isAutoResize();

    boolean isGroupByEnabled();

    String getGroupByIdentifier();
}
