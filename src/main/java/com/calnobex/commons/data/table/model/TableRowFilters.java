/*
 * Ordered list of FieldTableRowFilter records, kept as a RecordList whose elements sit under one
 * modifiable record field. Both addFilter methods forward to the list's add, appending or
 * inserting at an index.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.Record;
import com.calnobex.commons.data.RecordList;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;

public class TableRowFilters extends RecordList<TableRowFilters, FieldTableRowFilter> {

    private static final RecordBeanField modifiableField = new ModifiableField("", TableRowFilters.class, FieldTableRowFilter.class);

    public TableRowFilters(Database db, Identifier id) {
        super(db, id, modifiableField);
    }

    /**
     * The composite filter uses this form, passing itself as the owning record.
     */
    public TableRowFilters(Record record) {
        super(record, modifiableField);
    }

    public void addFilter(FieldTableRowFilter fieldTableRowFilter){
        add(fieldTableRowFilter);
    }

    public void addFilter(int index, FieldTableRowFilter fieldTableRowFilter){
        add(index, fieldTableRowFilter);
    }
}
