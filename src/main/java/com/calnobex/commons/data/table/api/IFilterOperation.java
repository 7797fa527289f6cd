/*
 * Single method, so a lambda returning an identifier is an operation.
 */
package com.calnobex.commons.data.table.api;

/**
 * Operation of a filter, such as equals; callers hand these in
 */
public interface IFilterOperation {

    String getIdentifier();
}
