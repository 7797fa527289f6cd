/*
 * Contract for one filter: the column it filters, an operation identifier and an etalon value,
 * each settable.
 */
package com.calnobex.commons.data.table.api;

/**
 * @param <T> class of the etalon value
 */
public interface IFilter<T> {

    T getStringEtalonValue();

    void setStringEtalonValue(T stringEtalonValue);

    String getFilterId();

    void setFilterId(String id);

    String getOperationId();

    void setOperationId(String operationId);
}
