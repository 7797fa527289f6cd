/*
 * Base of all records: it pairs a database with an identifier, and subclasses reach values only
 * through that pair, so objects opened on the same pair share data.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.Field;

import java.util.Map;

public abstract class Record {

    private final Database db;
    private final Identifier id;

    /**
     * Opens the record stored under this id
     */
    public Record(Database db, Identifier id) {
        this.db = db;
        this.id = id;
    }

    /**
     * Makes a new record in the parent's database, or in a new one where there is no parent
     */
    public Record(Record parent) {
        // A child shares only its parent's database; nothing is written into the parent here.
        this(parent != null ? parent.db : new Database(), new Identifier());
    }

    public Identifier getIdentifier() {
        return id;
    }

    protected Map<Field<?, ?>, Object> getValues() {
        return db.getValues(id);
    }
}
