/*
 * Ordered list of column settings kept in its own record. One static element field serves every
 * instance, which works because each list stores its elements under its own identifier, so
 * reopening by identifier gives the same columns.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.Record;
import com.calnobex.commons.data.RecordList;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;

public class ColumnsProperties extends RecordList<ColumnsProperties, ColumnsProperty> {

    private static final RecordBeanField<ColumnsProperties, ColumnsProperty> columnsField = new ModifiableField<>("", ColumnsProperties.class, ColumnsProperty.class);

    public ColumnsProperties(Database db, Identifier id) {
        super(db, id, columnsField);
    }

    public ColumnsProperties(Record record) {
        super(record, columnsField);
    }
}
