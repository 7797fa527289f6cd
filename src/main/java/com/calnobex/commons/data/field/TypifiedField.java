/*
 * Pairs a field with a serializer for its values; WorkspaceTest builds these as anonymous classes.
 */
package com.calnobex.commons.data.field;

import com.calnobex.commons.data.field.types.ElementalType;

/**
 * An entity field together with the type of its values; callers hand these in
 *
 * @param <E> entity class
 * @param <L> value class
 */
public interface TypifiedField<E, L> {

    ElementalType<L, ?> getType();

    Field<E, L> getThisField();
}
