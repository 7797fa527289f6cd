/*
 * A string field with no default override, so a filter whose operation was never set reads null.
 */
package com.calnobex.commons.data.table.fields;

import com.calnobex.commons.data.field.StringValueField;

/**
 * Field holding the identifier of a filter operation
 */
public class OperationValueField<O> extends StringValueField<O> {

    public OperationValueField(String key, Class<O> ownerClass) {
        super(key, ownerClass);
    }
}
