/*
 * Adds nothing to Field, so unset values still read as null.
 */
package com.calnobex.commons.data.field;

public class RecordBeanField<O, V> extends Field<O, V> {

    public RecordBeanField(String key, Class<O> ownerClass) {
        super(key, ownerClass);
    }
}
