/*
 * Contract for a group of filters joined by one logical operation. Filters can be created, added,
 * removed or cleared, and listeners are told of these changes.
 */
package com.calnobex.commons.data.table.api;

import com.calnobex.commons.data.table.util.FilterChangeListener;

import java.util.List;

/**
 * @param <F> class of the filters it joins
 */
public interface ICompositeFilter<F> {

    LogicalOperation getOperation();

    void setOperation(LogicalOperation operation);

    List<F> getFiltersList();

    F createFilter();

    void addFilter(F filter);

    void removeFilter(F filter);

    void addFilterChangeListener(FilterChangeListener listener);

    void removeFilterChangeListener(FilterChangeListener listener);

    void clear();
}
