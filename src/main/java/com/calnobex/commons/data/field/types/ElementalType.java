/*
 * A single abstract method lets a lambda serve as serializer; failures surface as IOException.
 */
package com.calnobex.commons.data.field.types;

import java.io.IOException;

/**
 * Type of a field's values; callers hand these in
 *
 * @param <L> value class
 * @param <T> type class
 */
public interface ElementalType<L, T> {

    String serialize(L value) throws IOException;
}
