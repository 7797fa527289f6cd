/*
 * Stores one column filter as three string record fields: the column key, an operation identifier
 * and the comparison value in serialized form. Instances are children of a TableRowFilters list.
 * The typed constructor takes the key from the field and the identifier from the operation, and
 * the copy constructor duplicates the three strings of another filter under a new parent.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.RecordBean;
import com.calnobex.commons.data.field.StringValueField;
import com.calnobex.commons.data.field.TypifiedField;
import com.calnobex.commons.data.table.api.IFilter;
import com.calnobex.commons.data.table.api.IFilterOperation;
import com.calnobex.commons.data.table.fields.OperationValueField;

import java.io.IOException;

public class FieldTableRowFilter<E> extends RecordBean implements IFilter<String> {

    private static final OperationValueField<FieldTableRowFilter> operationField = new OperationValueField<>("", FieldTableRowFilter.class);
    private static final StringValueField<FieldTableRowFilter> etalonValueField = new StringValueField<>("", FieldTableRowFilter.class);
    private static final StringValueField<FieldTableRowFilter> filterIdField = new StringValueField<>("", FieldTableRowFilter.class);
    public static int counter = 0;

    public FieldTableRowFilter(TableRowFilters parent) {
        super(parent);
    }

    /**
     * Only the field's key and the operation's identifier are kept, so the filter can be stored
     * and reloaded without the field or operation objects.
     */
    public FieldTableRowFilter(TableRowFilters parent, TypifiedField tField, IFilterOperation op, String etalonValue) throws IOException {
        this(parent);

        set(filterIdField, tField.getThisField().getKey());
        setOperationId(op.getIdentifier());
        setStringEtalonValue(etalonValue);
    }

    public FieldTableRowFilter(Database db, Identifier id) {
        super(db, id);
    }

    /**
     * Copies the three strings from the other filter, which is left unchanged, into a new filter
     * under the given parent.
     */
    public FieldTableRowFilter(TableRowFilters parent, FieldTableRowFilter other) {
        this(parent);

        this.setFilterId(other.getFilterId());
        this.setOperation(other.getOperationId());
        this.setStringEtalonValue(other.getStringEtalonValue());
    }

    @Override
    public String getStringEtalonValue() {
        return get(etalonValueField);
    }

    @Override
    public String getFilterId() {
        return get(filterIdField);
    }

    @Override
    public void setFilterId(String id) {
        set(filterIdField, id);
    }

    @Override
    public String getOperationId() {
        return get(operationField);
    }

    /**
     * Delegates to setOperation, so both setter names write the same operation field.
     */
    @Override
    public void setOperationId(String operationId) {
        setOperation(operationId);
    }

    @Override
    public void setStringEtalonValue(String stringEtalonValue) {
        set(etalonValueField, stringEtalonValue);
    }

    public void setOperation(String operationId) {
        set(operationField, operationId);
    }

    /**
     * Replaces every occurrence of oldFieldId in the filter id with newFieldId
     *
     * @param oldFieldId text to replace
     * @param newFieldId replacement text
     */
    public void replace(String oldFieldId, String newFieldId) {
        // The match is literal and not limited to whole ids: id "price.net" with replace("price",
        // "cost") becomes "cost.net".
        setFilterId(getFilterId().replace(oldFieldId, newFieldId));
    }
}
