/*
 * One column's settings, identifier and width, stored as record values; the static fields are
 * shared by every column, while each column keeps its own values under its identifier.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.RecordBean;
import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.StringValueField;

public class ColumnsProperty extends RecordBean {

    private static final StringValueField<ColumnsProperty> columnIdentifierField = new StringValueField<>("", ColumnsProperty.class);
    private static final RecordBeanField<ColumnsProperty, Integer> widthField = new RecordBeanField<>("", ColumnsProperty.class);

    public ColumnsProperty(Database db, Identifier id) {
        super(db, id);
    }

    public ColumnsProperty(ColumnsProperties parent, String columnIdentifier) {
        // Makes a new record in the list's database; it does not add itself to the list.
        super(parent);

        set(columnIdentifierField, columnIdentifier);
    }

    public String getColumnIdentifier() {
        return get(columnIdentifierField);
    }

    /**
     * Null when no width was set, as WorkspaceExample prints for its unsized columns.
     */
    public Integer getWidth() {
        return get(widthField);
    }

    public void setWidth(int width) {
        set(widthField, width);
    }
}
