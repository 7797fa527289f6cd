/*
 * Keeps an ordered list of child records inside a record's values, under the element field, and
 * tells registered listeners after every change. The list lives in the database, so list objects
 * opened on the same identifier share elements. Listeners belong to the Java object and are not
 * stored.
 */
package com.calnobex.commons.data;

import com.calnobex.commons.data.field.RecordBeanField;
import com.calnobex.commons.data.table.util.FilterChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Ordered list of records, kept in this record under the element field
 */
public abstract class RecordList<L, E extends Record> extends Record {

    private final RecordBeanField<L, E> elementField;
    /**
     * Kept outside the database, so a list reopened by identifier starts with no listeners.
     */
    private final List<FilterChangeListener> listeners = new ArrayList<>();

    public RecordList(Database db, Identifier id, RecordBeanField<L, E> elementField) {
        super(db, id);
        this.elementField = elementField;
    }

    public RecordList(Record parent, RecordBeanField<L, E> elementField) {
        super(parent);
        this.elementField = elementField;
    }

    @SuppressWarnings("unchecked")
    private List<E> elements() {
        // Created and stored on first access, so a new or empty list never reads as null.
        return (List<E>) getValues().computeIfAbsent(elementField, field -> new ArrayList<E>());
    }

    public void add(E element) {
        elements().add(element);
        fireTableModified();
    }

    public void add(int index, E element) {
        // An index outside 0 to size throws before any listener is told.
        elements().add(index, element);
        fireTableModified();
    }

    public void remove(E element) {
        // Removes the first equal element; listeners are told even when nothing matched.
        elements().remove(element);
        fireTableModified();
    }

    public void clear() {
        elements().clear();
        fireTableModified();
    }

    public int size() {
        return elements().size();
    }

    public boolean isEmpty() {
        return elements().isEmpty();
    }

    public List<E> getList() {
        return Collections.unmodifiableList(elements());
    }

    public Stream<E> stream() {
        return elements().stream();
    }

    public void addTableModifiedListener(FilterChangeListener listener) {
        listeners.add(listener);
    }

    public void removeTableModifiedListener(FilterChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireTableModified() {
        listeners.forEach(FilterChangeListener::filtersChanged);
    }
}
