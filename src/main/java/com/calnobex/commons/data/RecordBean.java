/*
 * Adds typed get and set by field, each value stored under the field object.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.Field;

public abstract class RecordBean extends Record {

    public RecordBean(Database db, Identifier id) {
        super(db, id);
    }

    public RecordBean(Record parent) {
        super(parent);
    }

    @SuppressWarnings("unchecked")
    public <V> V get(Field<?, V> field) {
        // getOrDefault falls back only for absent keys, so a field set to null reads null, not its
        // default.
        return (V) getValues().getOrDefault(field, field.getDefaultValue());
    }

    public <V> void set(Field<?, V> field, V value) {
        getValues().put(field, value);
    }
}
