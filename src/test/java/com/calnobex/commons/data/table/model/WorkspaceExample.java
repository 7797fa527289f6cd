/*
 * Walks one workspace through its life: it is built in a fresh database with columns and an amount
 * filter, loses its amount column, and is reopened by identifier, with columns, filters and sort
 * printed after each step.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.field.Field;
import com.calnobex.commons.data.field.TypifiedField;
import com.calnobex.commons.data.field.types.ElementalType;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A caller's part: a workspace over its invoices, filtered by its own typed amount field
 */
public class WorkspaceExample {

    static class Invoice {
    }

    /**
     * Its key, amount, matches the column name used in the column and filter steps below.
     */
    private static final Field<Invoice, Integer> amountField = new Field<>("amount", Invoice.class);

    private static final TypifiedField<Invoice, Integer> AMOUNT = new TypifiedField<Invoice, Integer>() {
        @Override
        public ElementalType<Integer, ?> getType() {
            // Serializes the etalon, so a filter value of 1000 is stored as the text 1000.
            return value -> Integer.toString(value);
        }

        @Override
        public Field<Invoice, Integer> getThisField() {
            return amountField;
        }
    };

    public static void main(String[] args) {
        Database db = new Database();
        WorkspacesList workspaces = new WorkspacesList(db, new Identifier());
        Workspace<Invoice> workspace = new Workspace<>(workspaces, "Large invoices", true, amountField, false);
        // Added without a width, so both columns print with width null.
        workspace.addColumnProperties(new String[] {"number", "customer"});
        workspace.addColumnProperty("amount", 120);
        // The operation is a lambda with identifier greater, so the filter prints as amount
        // greater 1000.
        workspace.setFilter(AMOUNT, () -> "greater", 1000);
        print("created", workspace);

        // WorkspaceTest expects removing the sort column to drop its filters and clear the sort,
        // so this step prints no filters and a null sort.
        Workspace.removeColumn(workspace, "amount");
        print("after removing the amount column", workspace);

        // A new Workspace object over the same database and identifier, reading the values the
        // steps above stored.
        print("reopened by its identifier", new Workspace<Invoice>(db, workspace.getIdentifier()));
    }

    private static void print(String step, Workspace<Invoice> workspace) {
        List<String> columns = workspace.getColumnProperties().stream()
                .map(column -> column.getColumnIdentifier() + " (width " + column.getWidth() + ")")
                .collect(Collectors.toList());
        List<FieldTableRowFilter> filterList = workspace.getFilter().getFiltersList();
        List<String> filters = filterList.stream()
                .map(filter -> filter.getFilterId() + " " + filter.getOperationId() + " " + filter.getStringEtalonValue())
                .collect(Collectors.toList());
        // The workspace prints as its description, as WorkspaceTest expects of toString.
        System.out.println(step + ": " + workspace);
        System.out.println("  columns: " + columns);
        System.out.println("  filters: " + filters);
        System.out.println("  sort: " + workspace.getSortColumnIdentifier()
                + (workspace.isAscending() ? " ascending" : " descending"));
    }
}
