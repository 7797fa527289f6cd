/*
 * Records use the field object itself as map key, and because equals is not overridden, two fields
 * with the same key string are separate entries.
 */
package com.calnobex.commons.data.field;

/**
 * Describes a value of an owner record; records keep their values under the field object itself
 *
 * @param <O> owner class
 * @param <V> value class
 */
public class Field<O, V> {

    private final String key;

    public Field(String key, Class<O> ownerClass) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * @return the value of a record that never had this field set
     */
    public V getDefaultValue() {
        return null;
    }
}
