/*
 * Serves as the element field of ColumnsProperties and WorkspacesList and behaves exactly like
 * RecordBeanField.
 */
package com.calnobex.commons.data.field;

/**
 * Field holding a child record
 */
public class ModifiableField<O, V> extends RecordBeanField<O, V> {

    public ModifiableField(String key, Class<O> ownerClass, Class<V> valueClass) {
        super(key, ownerClass);
    }
}
