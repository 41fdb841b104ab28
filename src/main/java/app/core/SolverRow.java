/*
 * Holds one linear row of the form basicVariable = constant plus the coefficient-times-variable
 * terms kept in system. Rows are filled by the bound and error builders, pivoted through findPivot
 * and setBasicVariable, simplified by folding in known variables or other rows, and printed by
 * toString. Every coefficient goes through system, which only the dispatcher constructor creates.
 */
package app.core;

import java.util.ArrayList;

public class SolverRow {
    public RowStore system;

    public boolean isSimple;

    public SolverRow() {
        basicVariable = null;
        constant = 0;
        isSimple = false;
    }

    public SolverRow(ActionDispatcher dispatcher) {
        system = new ArrayRowTable(this, dispatcher);
    }

    public SortableItem basicVariable = null;
    public float constant = 0;
    public final ArrayList variables = new ArrayList();

    public SortableItem pickPivot(boolean[] skipMarkers) {
        return findPivot(skipMarkers, null);
    }

    /**
     * Returns the type 3 or type 4 variable with the most negative coefficient, skipping marked
     * ids and adopt. Zero and positive coefficients never qualify, so eligible coefficients of -1
     * and -3 yield the -3 variable, and the result is null when none is negative. skipMarkers is
     * indexed by var.id.
     */
    public final SortableItem findPivot(final boolean[] skipMarkers, final SortableItem adopt) {
        float bestScore = 0;
        SortableItem resultPivot = null;

        for (int idx = 0, rowCount = system.size(); idx < rowCount; ++idx) {
            float coeff = system.getValueAt(idx);

            if (coeff >= 0) {
                continue;  // positive or zero → not candidate
            }
            SortableItem var = system.getVariableAt(idx);

            if (skipMarkers != null && skipMarkers[var.id]) {
                continue;
            }
            if (var == adopt) {
                continue;
            }
            if (var.type == 3 || var.type == 4) {
                if (coeff < bestScore) {
                    bestScore = coeff;
                    resultPivot = var;
                }
            }
        }

        return resultPivot;
    }

    /**
     * A previous basic variable first goes back into the row with coefficient -1. The new variable
     * is then removed, and the negated value removeVariable returns becomes the divisor. For
     * example, a return of -2 gives 2, so constant 6 becomes 3 and scaleValues(2) is applied. A
     * divisor of exactly 1 skips both steps.
     */
    public final void setBasicVariable(final SortableItem variable) {
        if (basicVariable != null) {
            system.setVariableValue(basicVariable, -1);
            basicVariable = null;
        }

        float newValue = system.removeVariable(variable, true) * -1f;
        basicVariable = variable;

        if (newValue == 1f)
            return;

        constant /= newValue;
        system.scaleValues(newValue);
    }

    public final void clear() {
        basicVariable = null;
        system.clear();
        constant = 0;
        isSimple = false;
    }

    /**
     * constant becomes the absolute margin, and the signs of first, second and slack follow the
     * margin's sign. Margin -5 gives constant 5 and coefficients +1, -1, -1. Margin 0 leaves
     * constant untouched and uses -1, +1, +1.
     */
    public final void addLowerBound(final SortableItem first, final SortableItem second, final SortableItem slack, final int margin) {
        boolean neg = false;

        if (margin != 0) {
            neg = margin < 0;
            constant = neg ? -margin : margin;
        }

        if (neg) {
            system.setVariableValue(first, 1);
            system.setVariableValue(second, -1);
            system.setVariableValue(slack, -1);
        }
        else {
            system.setVariableValue(first, -1);
            system.setVariableValue(second, 1);
            system.setVariableValue(slack, 1);
        }
    }

    /**
     * Calls createVariable(level) twice, giving the first result coefficient +1 and the second -1.
     */
    public final void addError(ConstraintRow handle, int level) {
        system.setVariableValue(handle.createVariable(level), 1.0f);
        system.setVariableValue(handle.createVariable(level), -1.0f);
    }

    /**
     * Works like addLowerBound except that slack takes the opposite sign: margin -5 gives +1, -1,
     * +1.
     */
    public final void addUpperBound(final SortableItem first, final SortableItem second, final SortableItem slack, final int margin) {
        boolean neg = false;

        if (margin != 0) {
            neg = margin < 0;
            constant = neg ? -margin : margin;
        }

        if (neg) {
            system.setVariableValue(first, 1);
            system.setVariableValue(second, -1);
            system.setVariableValue(slack, 1);
        }
        else {
            system.setVariableValue(first, -1);
            system.setVariableValue(second, 1);
            system.setVariableValue(slack, -1);
        }
    }

    /**
     * Substitutes a known value: value 4 with coefficient -2 lowers constant by 8 before the term
     * is removed. Variables without hasValue are left alone, and downstream also detaches this row
     * from s.
     */
    public final void updateFromVariable(final SortableItem s, final boolean downstream) {
        if (!s.hasValue) {
            return;
        }
        float amount = system.getVariableValue(s);
        constant += (s.value * amount);
        system.removeVariable(s, downstream);

        if (downstream) {
            s.removeFromRow(this);
        }
    }

    /**
     * Adds row.constant times the coefficient from getVariableValueFor. When z is true,
     * row.basicVariable must be non-null because it is detached from this row.
     */
    public void updateFromRow(final SolverRow row, final boolean z) {
        float amount = this.system.getVariableValueFor(row, z);
        constant += row.constant * amount;

        if (z) {
            row.basicVariable.removeFromRow(this);
        }
    }

    @Override
    public String toString() {
        String s;

        // Terms print in storage order. A row x with constant 3 and coefficients -1 on y and 2 on
        // z prints 'x = 3.0 - y + 2.0 z', and an empty row with no basic variable prints '0 =
        // 0.0'.
        s = basicVariable == null ? "0" : "" + basicVariable;

        s += " = ";

        boolean addedvar = false;

        if (constant != 0) {
            s += constant;
            addedvar = true;
        }

        final int count = system.size();

        for (int i = 0; i < count; i++) {
            final SortableItem v = system.getVariableAt(i);
            if (v == null) {
                continue;
            }
            float amount = system.getValueAt(i);

            if (amount == 0) {
                continue;
            }
            final String name = v.toString();

            // first term.
            if (!addedvar) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            }
            // inside terms.
            else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }

            // simple 1 value.
            if (amount == 1) {
                s += name;
            }
            // coefficient and name.
            else {
                s += "" + amount + " " + name;
            }

            addedvar = true;
        }

        // row empty.
        if (!addedvar) {
            s += "0.0";
        }

        return s;
    }
}
