/*
 * Checks workspaces end to end: creating them in a shared list, reading and changing settings,
 * adding and removing columns, building and editing composite filters, notifying listeners,
 * copying filters, and reopening every record from the database by identifier. Each test starts
 * from a fresh database, list and workspace.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.field.Field;
import com.calnobex.commons.data.field.TypifiedField;
import com.calnobex.commons.data.field.types.ElementalType;
import com.calnobex.commons.data.table.api.IFilterOperation;
import com.calnobex.commons.data.table.api.LogicalOperation;
import com.calnobex.commons.data.table.util.FilterChangeListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorkspaceTest {

    /**
     * An operation given as a lambda; greater is what filters report as their operation id.
     */
    private static final IFilterOperation GREATER = () -> "greater";
    /**
     * Plain decimal serializer, so 100 becomes the etalon 100.
     */
    private static final TypifiedField<Object, Integer> AMOUNT = typified("amount", value -> Integer.toString(value));
    /**
     * Prefixes the value with #, so 9 becomes #9, as the edit test expects.
     */
    private static final TypifiedField<Object, Integer> NUMBER = typified("number", value -> "#" + value);

    private final Database db = new Database();
    private final WorkspacesList workspaces = new WorkspacesList(db, new Identifier());
    /**
     * JUnit makes a new instance per test method, so every test gets an empty database and this
     * workspace sorted by amount with auto resize and ascending on.
     */
    private final Workspace<Object> workspace = new Workspace<>(workspaces, "Invoices", true, "amount", true);

    /**
     * Builds a new Field on each call, so two typified fields with the same key, like AMOUNT and
     * the failing one, are still distinct record keys.
     */
    private static <L> TypifiedField<Object, L> typified(String key, ElementalType<L, ?> type) {
        Field<Object, L> field = new Field<>(key, Object.class);
        return new TypifiedField<Object, L>() {
            @Override
            public ElementalType<L, ?> getType() {
                return type;
            }

            @Override
            public Field<Object, L> getThisField() {
                return field;
            }
        };
    }

    /**
     * Column identifiers in list order, the form most assertions compare.
     */
    private static List<String> columnIds(Workspace<?> workspace) {
        return workspace.getColumnProperties().stream().map(ColumnsProperty::getColumnIdentifier).collect(Collectors.toList());
    }

    @Test
    void createsReadsAndChangesWorkspaces() {
        // Sort column given as a field; the workspace takes its key, amount, as the sort
        // identifier.
        Workspace<Object> byField = new Workspace<>(workspaces, "By amount", false, AMOUNT.getThisField(), false);
        // The one-argument form leaves auto resize, ascending and grouping all false.
        Workspace<Object> blank = new Workspace<>(workspaces);

        // Workspaces join the list in construction order, the field-initialized one first.
        assertEquals(Arrays.asList(workspace, byField, blank), workspaces.getList());
        assertEquals("Invoices", workspace.toString());
        assertEquals("amount", byField.getSortColumnIdentifier());
        assertTrue(workspace.isAutoResize() && workspace.isAscending());
        assertFalse(byField.isAutoResize() || byField.isAscending());
        assertFalse(blank.isAutoResize() || blank.isAscending() || blank.isGroupByEnabled());

        byField.setDescription("Renamed");
        byField.setSortColumnIdentifier("number");
        byField.setAscending(true);
        byField.setAutoResize(true);
        byField.setGroupByEnabled(true);
        byField.setGroupByIdentifier("customer");
        assertEquals("Renamed", byField.getDescription());
        assertEquals("number", byField.getSortColumnIdentifier());
        assertTrue(byField.isAscending() && byField.isAutoResize() && byField.isGroupByEnabled());
        assertEquals("customer", byField.getGroupByIdentifier());
    }

    @Test
    void addsColumnsAndRemovesThemAll() {
        workspace.addColumnProperty("number");
        workspace.addColumnProperty("amount", 80);
        // The array's columns are appended in array order after the existing ones.
        workspace.addColumnProperties(new String[] {"customer", "date"});

        assertEquals(Arrays.asList("number", "amount", "customer", "date"), columnIds(workspace));
        // Index 1 is amount, the only column given a width.
        assertEquals(80, workspace.getColumnProperties().getList().get(1).getWidth());

        workspace.removeAllColumns();
        assertTrue(workspace.getColumnProperties().isEmpty());
    }

    @Test
    void moreThanTenColumnsSwitchAutoResizeOff() {
        // Ten columns are still within the limit, so auto resize stays on.
        for (int i = 0; i < 10; i++) {
            workspace.addColumnProperty("column" + i);
        }
        assertTrue(workspace.isAutoResize());

        // The eleventh column turns auto resize off, so the cutoff is more than ten columns.
        workspace.addColumnProperty("column10");
        assertFalse(workspace.isAutoResize());
    }

    @Test
    void removingTheSortColumnDropsItsFiltersAndTheSort() {
        // Filters on both amount and number, with amount also the sort column.
        workspace.addColumnProperties(new String[] {"number", "amount"});
        CompositeTableRowFilter<Object> filter = workspace.setFilter(AMOUNT, GREATER, 100);
        filter.addFilter(NUMBER, GREATER, 7);

        // Removing the sort column is expected to drop that column and its filter and clear the
        // sort, while the number filter survives.
        Workspace.removeColumn(workspace, "amount");

        assertEquals(Collections.singletonList("number"), columnIds(workspace));
        assertEquals(Collections.singletonList("number"), filter.getFilteredColumnIdentifiers());
        assertNull(workspace.getSortColumnIdentifier());
    }

    @Test
    void removingAnotherOrUnknownColumnKeepsTheSortAndOtherFilters() {
        workspace.addColumnProperties(new String[] {"number", "amount"});
        CompositeTableRowFilter<Object> filter = workspace.setFilter(AMOUNT, GREATER, 100);

        // Removing a column other than the sort column leaves the sort and the amount filter.
        Workspace.removeColumn(workspace, "number");
        // An unknown identifier changes nothing and throws nothing.
        Workspace.removeColumn(workspace, "unknown");

        assertEquals(Collections.singletonList("amount"), columnIds(workspace));
        assertEquals(Collections.singletonList("amount"), filter.getFilteredColumnIdentifiers());
        assertEquals("amount", workspace.getSortColumnIdentifier());
    }

    @Test
    void setFilterGivesANewAndFilterWithTheSerializedValue() {
        // Kept to check that setFilter replaces the composite and empties the old one.
        CompositeTableRowFilter<Object> old = workspace.getFilter();

        CompositeTableRowFilter<Object> filter = workspace.setFilter(AMOUNT, GREATER, 100);

        assertSame(filter, workspace.getFilter());
        assertTrue(old != filter && old.isEmpty());
        assertEquals(LogicalOperation.OPERATION_AND, filter.getOperation());
        assertEquals(1, filter.getFiltersList().size());
        FieldTableRowFilter<?> fieldFilter = filter.getFiltersList().get(0);
        // The filter id is the field key, the operation id is the operation's identifier, and the
        // etalon is the serialized value.
        assertEquals("amount", fieldFilter.getFilterId());
        assertEquals("greater", fieldFilter.getOperationId());
        assertEquals("100", fieldFilter.getStringEtalonValue());
    }

    @Test
    void nullValueGivesNullEtalonAndFailedSerializationAddsNoFilter() {
        // Shares the key amount with AMOUNT but always fails to serialize.
        TypifiedField<Object, Integer> failing = typified("amount", value -> {
            throw new IOException("cannot serialize");
        });

        // A null value is expected to give a null etalon even with this serializer, so serialize
        // is not reached for null.
        assertNull(workspace.setFilter(failing, GREATER, null).getFiltersList().get(0).getStringEtalonValue());
        // The checked IOException never leaves setFilter, since this method declares none; the new
        // composite just has no filter.
        assertTrue(workspace.setFilter(failing, GREATER, 100).isEmpty());
    }

    @Test
    void editsACompositeFilter() {
        CompositeTableRowFilter<Object> filter = workspace.getFilter();
        filter.setOperation(LogicalOperation.OPERATION_OR);
        // The created filter is added explicitly next, giving three filters in the order number,
        // amount, number.
        FieldTableRowFilter<?> created = filter.createFilter();
        created.setFilterId("number");
        filter.addFilter(created);
        filter.addFilter(AMOUNT, GREATER, 5);
        filter.addFilter(NUMBER, GREATER, 9);

        assertEquals(LogicalOperation.OPERATION_OR, filter.getOperation());
        assertEquals(Arrays.asList("number", "amount", "number"), filter.getFilteredColumnIdentifiers());
        // Index 1 among the number filters is the NUMBER one, whose serializer gives #9.
        assertEquals("#9", filter.getFieldTableRowFilters("number").get(1).getStringEtalonValue());

        // Removal targets this object, not every filter with id number.
        filter.removeFilter(created);
        assertEquals(Arrays.asList("amount", "number"), filter.getFilteredColumnIdentifiers());
        assertFalse(filter.isEmpty());

        filter.clear();
        assertTrue(filter.isEmpty() && filter.getFiltersList().isEmpty());
    }

    @Test
    void listenersAreToldOfEachChangeUntilRemoved() {
        CompositeTableRowFilter<Object> filter = workspace.getFilter();
        AtomicInteger changes = new AtomicInteger();
        // A value-returning method reference fits the void method, so each notification adds one.
        FilterChangeListener listener = changes::incrementAndGet;
        filter.addFilterChangeListener(listener);

        // Add, remove and clear each notify exactly once.
        filter.addFilter(AMOUNT, GREATER, 5);
        assertEquals(1, changes.get());
        filter.removeFilter(filter.getFiltersList().get(0));
        assertEquals(2, changes.get());
        filter.clear();
        assertEquals(3, changes.get());

        filter.removeFilterChangeListener(listener);
        // Once removed, the listener hears nothing, so the count stays at 3.
        filter.addFilter(AMOUNT, GREATER, 5);
        assertEquals(3, changes.get());
    }

    @Test
    void copiesReplacesAndInsertsFieldFilters() {
        // The filters list behind a fresh composite that holds one amount filter.
        TableRowFilters filters = workspace.setFilter(AMOUNT, GREATER, 100).getTableRowFilters();
        FieldTableRowFilter<?> original = filters.getList().get(0);
        // A second filters list for the same workspace, which receives the copy.
        TableRowFilters other = new TableRowFilters(workspace);

        // Copies id, operation and etalon, while the original keeps its own id.
        FieldTableRowFilter<?> copy = new FieldTableRowFilter<>(other, original);
        // Replaces the text amo in the filter id, turning amount into discount on the copy only.
        copy.replace("amo", "disco");
        other.addFilter(copy);
        // Inserting a blank filter at index 0 pushes the copy to index 1.
        other.addFilter(0, new FieldTableRowFilter<>(other));

        assertSame(copy, other.getList().get(1));
        assertEquals("discount", copy.getFilterId());
        assertEquals("greater", copy.getOperationId());
        assertEquals("100", copy.getStringEtalonValue());
        assertEquals("amount", original.getFilterId());
    }

    @Test
    void reopensEveryRecordByItsIdentifier() {
        workspace.addColumnProperty("amount", 80);
        CompositeTableRowFilter<Object> filter = workspace.setFilter(AMOUNT, GREATER, 100);

        // A new list object over the same identifier sees the workspace, since elements live in
        // the database.
        assertEquals(Collections.singletonList(workspace), new WorkspacesList(db, workspaces.getIdentifier()).getList());
        // Every record below is reopened the same way, showing its state is stored in the database
        // rather than in the objects.
        Workspace<Object> reopened = new Workspace<>(db, workspace.getIdentifier());
        assertEquals("Invoices", reopened.getDescription());
        assertEquals("amount", reopened.getSortColumnIdentifier());
        assertTrue(reopened.isAscending() && reopened.isAutoResize());
        assertEquals(1, new ColumnsProperties(db, workspace.getColumnProperties().getIdentifier()).size());
        ColumnsProperty column = new ColumnsProperty(db, workspace.getColumnProperties().getList().get(0).getIdentifier());
        assertEquals("amount", column.getColumnIdentifier());
        assertEquals(80, column.getWidth());
        // The composite, its filters list and its field filter are each reopened by their own
        // identifiers.
        assertEquals(LogicalOperation.OPERATION_AND, new CompositeTableRowFilter<>(db, filter.getIdentifier()).getOperation());
        assertEquals(1, new TableRowFilters(db, filter.getTableRowFilters().getIdentifier()).size());
        FieldTableRowFilter<?> fieldFilter = new FieldTableRowFilter<>(db, filter.getFiltersList().get(0).getIdentifier());
        assertEquals(Arrays.asList("amount", "greater", "100"),
                Arrays.asList(fieldFilter.getFilterId(), fieldFilter.getOperationId(), fieldFilter.getStringEtalonValue()));
    }

    @Test
    void recordLoadedGivesAMissingFilterAndKeepsAnExistingOne() throws IOException {
        // A workspace opened on a new identifier has no stored values at all.
        Workspace<Object> empty = new Workspace<>(db, new Identifier());
        // recordLoaded is expected to supply an empty filter when none is stored.
        empty.recordLoaded();
        assertNotNull(empty.getFilter());
        assertTrue(empty.getFilter().isEmpty());

        CompositeTableRowFilter<Object> filter = workspace.setFilter(AMOUNT, GREATER, 100);
        // With a filter already stored, recordLoaded keeps the same object.
        workspace.recordLoaded();
        assertSame(filter, workspace.getFilter());
    }
}
