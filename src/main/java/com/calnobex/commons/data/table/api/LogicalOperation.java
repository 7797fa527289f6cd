/*
 * Join mode of a composite filter; WorkspaceTest expects setFilter to give AND.
 */
package com.calnobex.commons.data.table.api;

public enum LogicalOperation {
    OPERATION_AND,
    OPERATION_OR
}
