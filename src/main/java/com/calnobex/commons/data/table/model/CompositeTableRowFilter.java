/*
 * Groups field filters under one logical operation, storing both as record fields of a RecordBean.
 * The filters live in a TableRowFilters child list, which the Workspace-parented constructor
 * creates after setting AND as the default operation; the database constructor sets neither. Typed
 * filters are built by serializing the comparison value through the field's ElementalType, so each
 * stored filter holds its value as text. Listeners registered here attach to that child list, so
 * they follow adds, removals and clears made through this class.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.RecordBean;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.field.TypifiedField;
import com.calnobex.commons.data.field.types.ElementalType;
import com.calnobex.commons.data.table.api.ICompositeFilter;
import com.calnobex.commons.data.table.api.IFilterOperation;
import com.calnobex.commons.data.table.api.LogicalOperation;
import com.calnobex.commons.data.table.fields.LogicalOperationValueField;
import com.calnobex.commons.data.table.util.FilterChangeListener;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeTableRowFilter<E> extends RecordBean implements ICompositeFilter<FieldTableRowFilter> {

    /**
     * Record field holding the child filter list that each filter method reads back through get.
     */
    private static final RecordBeanField<CompositeTableRowFilter, TableRowFilters> tableRowFiltersField = new ModifiableField<>("", CompositeTableRowFilter.class, TableRowFilters.class);
    private static final LogicalOperationValueField<CompositeTableRowFilter> operationField = new LogicalOperationValueField<>("", CompositeTableRowFilter.class);

    private static final Logger logger = LoggerFactory.getLogger(CompositeTableRowFilter.class);

    public CompositeTableRowFilter(Database db, Identifier id) {
        super(db, id);
    }

    /**
     * The operation is set before the list is created, so a new composite always has AND even
     * while it has no filters; the list receives this record as its parent.
     */
    public CompositeTableRowFilter(Workspace parent) {
        super(parent);

        setOperation(LogicalOperation.OPERATION_AND);
        set(tableRowFiltersField, new TableRowFilters(this));
    }

    /**
     * Chains to the parent constructor first so the list exists before the first filter is added
     * to it.
     */
    public <L> CompositeTableRowFilter(Workspace parent, TypifiedField<E, L> tField, IFilterOperation op, L etalonValue) {
        this(parent);

        addFilter(tField, op, etalonValue);
    }

    public TableRowFilters getTableRowFilters() {
        return get(tableRowFiltersField);
    }

    @Override
    public LogicalOperation getOperation() {
        return get(operationField);
    }

    @Override
    public void setOperation(LogicalOperation operation) {
        set(operationField, operation);
    }

    @Override
    public List<FieldTableRowFilter> getFiltersList() {
        return getTableRowFilters().getList();
    }

    public boolean isEmpty() {
        return getTableRowFilters().isEmpty();
    }

    @Override
    public FieldTableRowFilter createFilter() {
        // The filter is built with the list as its parent record and with no column id, operation
        // or value set.
        return new FieldTableRowFilter<>(get(tableRowFiltersField));
    }

    @Override
    public void addFilter(FieldTableRowFilter filter) {
        get(tableRowFiltersField).add(filter);
    }

    @Override
    public void removeFilter(FieldTableRowFilter filter) {
        get(tableRowFiltersField).remove(filter);
    }

    @Override
    public void addFilterChangeListener(FilterChangeListener listener) {
        TableRowFilters tableRowFilters = getTableRowFilters();
        // If no list is stored, the listener is not registered and the call returns without error.
        if(tableRowFilters != null) {
            tableRowFilters.addTableModifiedListener(listener);
        }
    }

    @Override
    public void removeFilterChangeListener(FilterChangeListener listener) {
        TableRowFilters tableRowFilters = getTableRowFilters();
        // With no stored list there is nothing to detach from, so the call does nothing.
        if(tableRowFilters != null) {
            tableRowFilters.removeTableModifiedListener(listener);
        }
    }

    /**
     * The value is serialized with the field's own type so it can be stored as a string; a null
     * value skips serialization and is stored as null. If serialization throws IOException, the
     * error is logged and the method returns normally with the list unchanged.
     */
    public <L> void addFilter(TypifiedField<E, L> tField, IFilterOperation op, L etalonValue) {
        TableRowFilters tableRowFilters = getTableRowFilters();

        ElementalType<L, ?> etalonType = tField.getType();

        try {
            String serializedValue = null;
            if(etalonValue != null) {
                serializedValue = etalonType.serialize(etalonValue);
            }

            FieldTableRowFilter<L> newFilter = new FieldTableRowFilter<L>(tableRowFilters, tField, op, serializedValue);

            tableRowFilters.addFilter(newFilter);
        } catch (IOException ex) {
            logger.error("", ex);
        }
    }

    @Override
    public void clear() {
        getTableRowFilters().clear();
    }

    /**
     * Find filters for this column
     *
     * @param columnIdentifier column identifier
     * @return filters matching this id
     */
    public List<FieldTableRowFilter> getFieldTableRowFilters(String columnIdentifier) {
        // Each stored id is compared with equals, so the match is exact and case-sensitive; with
        // no filters the result is an empty list.
        return getTableRowFilters().getList().stream()
                .filter(tableRowFilter -> tableRowFilter.getFilterId().equals(columnIdentifier))
                .collect(Collectors.toList());
    }

    public List<String> getFilteredColumnIdentifiers() {
        // One id is returned per filter, in list order, so a column filtered twice appears twice.
        return getTableRowFilters().getList().stream()
                .map(FieldTableRowFilter::getFilterId)
                .collect(Collectors.toList());
    }
}
