/*
 * Contract for a sparse row of float coefficients keyed by SortableItem. It supports lookup by key
 * and by position, scaling and removal. size gives the bound for the positions passed to
 * getValueAt and getVariableAt.
 */
package app.core;

public interface RowStore {
    void addVariable(SortableItem sortableItem, float multiplier, boolean swap);

    boolean containsVariable(SortableItem sortableItem);

    void clear();

    float getValueAt(int index);

    float getVariableValueFor(SolverRow relatedTo, boolean sign);

    float getVariableValue(SortableItem sortableItem);

    SortableItem getVariableAt(int index);

    void invalidate();

    float removeVariable(SortableItem sortableItem, boolean perform);

    void scaleValues(float cost);

    void setVariableValue(SortableItem sortableItem, float value);

    int size();
}
