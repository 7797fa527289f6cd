/*
 * Field holding a composite filter's logical operation; it has no default, so an unset operation
 * reads as null.
 */
package com.calnobex.commons.data.table.fields;

import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.table.api.LogicalOperation;

public class LogicalOperationValueField<O> extends RecordBeanField<O, LogicalOperation> {

    public LogicalOperationValueField(String key, Class<O> ownerClass) {
        super(key, ownerClass);
    }
}
