/*
 * Boolean field whose unset value reads false instead of null, so unboxing an unset flag cannot
 * fail.
 */
package com.calnobex.commons.data.field;

public class BooleanValueField<O> extends RecordBeanField<O, Boolean> {

    public BooleanValueField(String key, Class<O> ownerClass) {
        super(key, ownerClass);
    }

    @Override
    public Boolean getDefaultValue() {
        return Boolean.FALSE;
    }
}
