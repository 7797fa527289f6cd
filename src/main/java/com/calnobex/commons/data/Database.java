/*
 * Holds each record's values in a live map per identifier; reading an unknown identifier stores
 * and returns an empty map, so it reads as a blank record.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.Field;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store of records: the field values of each record under its identifier.
 */
public class Database {

    private final Map<Identifier, Map<Field<?, ?>, Object>> records = new HashMap<>();

    public Map<Field<?, ?>, Object> getValues(Identifier id) {
        return records.computeIfAbsent(id, key -> new HashMap<>());
    }
}
