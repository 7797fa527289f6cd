/*
 * Ordered list of workspaces held in its own record; opening it again with the same database and
 * identifier gives the same workspaces, as WorkspaceTest checks.
 */
package com.calnobex.commons.data.table.model;

import com.calnobex.commons.data.Database;
import com.calnobex.commons.data.Identifier;
import com.calnobex.commons.data.Record;
import com.calnobex.commons.data.RecordList;
import com.calnobex.commons.data.field.ModifiableField;
import com.calnobex.commons.data.field.RecordBeanField;

public class WorkspacesList extends RecordList<WorkspacesList, Workspace> {

    /**
     * Shared by all instances; each list keeps its elements under its own identifier.
     */
    private static final RecordBeanField<WorkspacesList, Workspace> workspacesField = new ModifiableField<>("", WorkspacesList.class, Workspace.class);

    public WorkspacesList(Database db, Identifier id) {
        super(db, id, workspacesField);
    }

    public WorkspacesList(Record record) {
        super(record, workspacesField);
    }
}
