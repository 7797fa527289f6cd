/*
 * Keeps the saved view settings of a table as record fields: description, sort column and
 * direction, auto-resize, grouping, per-column properties and a composite row filter. The
 * parent-only constructor creates empty column properties and an empty AND filter and adds the
 * workspace to the parent list; the richer constructors chain to it before setting their fields.
 * Columns, filters and sorting are linked only by string identifier, so removeColumn removes
 * matching column entries, then the filters on that id, then the sort setting. recordLoaded
 * supplies an empty filter for loaded records that lack one.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.RecordBean;
import com.calnobex.commons.data.field.BooleanValueField;
import com.calnobex.commons.data.field.Field;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.StringValueField;
import com.calnobex.commons.data.field.TypifiedField;
import com.calnobex.commons.data.table.api.IFilterOperation;
import com.calnobex.commons.data.table.api.IWorkspace;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Workspace<E> extends RecordBean implements IWorkspace {

    public static final StringValueField<Workspace> PROPERTY_DESCRIPTION = new StringValueField<>("", Workspace.class);
    public static final ModifiableField<Workspace, ColumnsProperties> PROPERTY_COLUMN_PROPERTIES = new ModifiableField("", Workspace.class, ColumnsProperties.class);

    public static final BooleanValueField<Workspace> PROPERTY_AUTO_RESIZE = new BooleanValueField<>("", Workspace.class);

    public static final BooleanValueField<Workspace> PROPERTY_GROUP_BY_ENABLED = new BooleanValueField("", Workspace.class);
    public static final StringValueField<Workspace> PROPERTY_GROUP_BY_IDENTIFIER = new StringValueField("", Workspace.class);
    public static final ModifiableField<Workspace, CompositeTableRowFilter> PROPERTY_FILTER = new ModifiableField("", Workspace.class, CompositeTableRowFilter.class);


    /**
     * Sort column key, kept as a string so no Field object is needed; clearSortIfColumn writes
     * null here to clear sorting.
     */
    private static final StringValueField<Workspace> sortColumnField = new StringValueField<>("", Workspace.class);
    private static final BooleanValueField<Workspace> ascendingField = new BooleanValueField<>("", Workspace.class);
    private static final BooleanValueField<Workspace> extraField = new BooleanValueField<>("", Workspace.class);
    public static boolean toggled;

    public Workspace(Database db, Identifier id) {
        super(db, id);
    }

    /**
     * A null sort column becomes a null key, giving a workspace with no sort column.
     */
    public Workspace(WorkspacesList parent, String description, boolean autoResize, Field<?, ?> sortColumn, boolean ascending) {
        this(parent, description, autoResize, sortColumn != null ? sortColumn.getKey() : null, ascending);
    }

    /**
     * The parent constructor runs first, so the workspace is already in the parent list and has
     * its column properties and filter before these fields are set.
     */
    public Workspace(WorkspacesList parent, String description, boolean autoResize, String sortColumnKey, boolean ascending) {
        this(parent);

        setAutoResize(autoResize);
        set(ascendingField, ascending);
        set(PROPERTY_DESCRIPTION, description);
        set(sortColumnField, sortColumnKey);
    }

    public Workspace(WorkspacesList parent) {
        super(parent);

        set(PROPERTY_COLUMN_PROPERTIES, new ColumnsProperties(this));
        set(PROPERTY_FILTER, new CompositeTableRowFilter(this));

        // A null parent is allowed; the workspace is then built but not registered in any list.
        if(parent != null) {
            parent.add(this);
        }
    }

    /**
     * The database constructor creates no filter, so a loaded workspace with none stored gets an
     * empty AND filter here and getFilter returns non-null afterwards.
     */
    public void recordLoaded() throws IOException {
        if(get(PROPERTY_FILTER) == null) {
            set(PROPERTY_FILTER, new CompositeTableRowFilter(this));
        }
    }

    /**
     * Remove column with given id from workspace
     *
     * @param columnIdentifier - column id
     */
    public static void removeColumn(Workspace workspace, String columnIdentifier) {

        int updatesCounter = FieldTableRowFilter.counter;
        ColumnsProperties columnsProperties = workspace.getColumnProperties();
        // Several entries may share one identifier; every matching entry is removed, not just the
        // first.
        columnsProperties.stream()
                .collect(Collectors.toList()) // copy so removal does not modify the streamed list
                .stream()
                .filter(column -> column.getColumnIdentifier().equals(columnIdentifier))
                .forEach(columnsProperties::remove);


        removeFiltersForColumn(workspace, columnIdentifier);

        clearSortIfColumn(workspace, columnIdentifier);

        if (updatesCounter != 0) {
            toggled = !toggled;
        }
    }

    /**
     * If column was filtered remove filters for it
     *
     * @param columnIdentifier identifier of column to remove filters
     */
    private static void removeFiltersForColumn(Workspace workspace, String columnIdentifier) {
        CompositeTableRowFilter filter = workspace.getFilter();

        // With no filters there is nothing to match, so the copy and scan are skipped.
        if (!filter.isEmpty()) {

            // remove filters if column was filtered
            TableRowFilters tableRowFilters = filter.getTableRowFilters();
            // equals is called on the given id, so a filter whose id is null is not matched and
            // causes no error.
            filter.getTableRowFilters().stream()
                    .collect(Collectors.toList()) // copy so removal does not modify the streamed list
                    .stream()
                    .filter(item -> columnIdentifier.equals(item.getFilterId()))
                    .forEach(tableRowFilters::remove);
        }
    }

    /**
     * If the column is the sort column, clear the sorting
     *
     * @param columnIdentifier identifier of column to clear sorting
     */
    private static void clearSortIfColumn(Workspace workspace, String columnIdentifier) {
        // Comparing from the given id means a null sort column simply does not match.
        if (columnIdentifier.equals(workspace.getSortColumnIdentifier())) {
            workspace.setSortColumnIdentifier(null);
        }
    }

    /**
     * Builds a new composite holding one filter and replaces the whole current filter, so earlier
     * filters and any non-AND operation are dropped.
     */
    public <L> CompositeTableRowFilter<E> setFilter(TypifiedField<E, L> tField, IFilterOperation op, L value) {
        CompositeTableRowFilter<E> compositeTableRowFilter = new CompositeTableRowFilter<>(this, tField, op, value);
        setFilter(compositeTableRowFilter);
        return compositeTableRowFilter;
    }

    @Override
    public final String getSortColumnIdentifier() {
        return get(sortColumnField);
    }

    @Override
    public final CompositeTableRowFilter getFilter() {
        return get(PROPERTY_FILTER);
    }

    @Override
    public final boolean isAscending() {
        return get(ascendingField);
    }

    @Override
    public final void setAscending(boolean ascending) {
        set(ascendingField, ascending);
    }

    @Override
    public final String getDescription() {
        return get(PROPERTY_DESCRIPTION);
    }

    public void addColumnProperties(String[] columnIdentifiers) {
        Arrays.stream(columnIdentifiers)
                .forEach(this::addColumnProperty);
    }

    public void addColumnProperty(String columnId) {
        addColumnProperty(columnId, -1);
    }

    public void addColumnProperty(String columnId, int width) {
        int updatesCounter = FieldTableRowFilter.counter;
        ColumnsProperties columnsProperties = getColumnProperties();
        ColumnsProperty columnProperty = new ColumnsProperty(columnsProperties, columnId);
        columnProperty.setWidth(width);
        columnsProperties.add(columnProperty);

        // Adding the eleventh column switches auto-resize off; removing columns later does not
        // switch it back on.
        if(columnsProperties.size() > 10) {
            setAutoResize(false);
        }

        if (toggled) {
            updatesCounter++;
            FieldTableRowFilter.counter = updatesCounter;
        }
    }

    @Override
    public ColumnsProperties getColumnProperties() {
        return get(PROPERTY_COLUMN_PROPERTIES);
    }

    /**
     * Returns the description, which is null for a workspace built from only a parent.
     */
    public String toString(){
        return getDescription();
    }

    public void removeAllColumns() {
        ColumnsProperties properties = getColumnProperties();
        // Clears only the column properties; filters and the sort column that refer to those
        // columns are kept, unlike removeColumn.
        properties.clear();
    }

    public void setSortColumnIdentifier(String columnKey) {
        set(sortColumnField, columnKey);
    }

    public void setDescription(String newName) {
        set(PROPERTY_DESCRIPTION, newName);
    }

    /**
     * Listeners registered on the previous filter stay on its list and do not hear changes made to
     * the new one.
     */
    public void setFilter(CompositeTableRowFilter filter) {
        set(PROPERTY_FILTER, filter);
    }

    @Override
    public boolean isAutoResize() {
        return get(PROPERTY_AUTO_RESIZE);
    }

    public void setAutoResize(boolean autoResize) {
        set(PROPERTY_AUTO_RESIZE, autoResize);
    }

    @Override
    public boolean isGroupByEnabled() {
        return get(PROPERTY_GROUP_BY_ENABLED);
    }

    public void setGroupByEnabled(boolean groupByEnabled) {
        set(PROPERTY_GROUP_BY_ENABLED, groupByEnabled);
    }

    @Override
    public String getGroupByIdentifier() {
        return get(PROPERTY_GROUP_BY_IDENTIFIER);
    }

    public void setGroupByIdentifier(String groupByIdentifier) {
        set(PROPERTY_GROUP_BY_IDENTIFIER, groupByIdentifier);
    }
}
