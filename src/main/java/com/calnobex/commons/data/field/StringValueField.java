/*
 * String-valued field; with no default override, an unset value reads null.
 */
package com.calnobex.commons.data.field;

public class StringValueField<O> extends RecordBeanField<O, String> {

    public StringValueField(String key, Class<O> ownerClass) {
        super(key, ownerClass);
    }
}
