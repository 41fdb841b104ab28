/*
 * Places a single zero-thickness line in a ConstraintLayout solver. Its only anchor is the top
 * edge when orientation is 0, or the left edge when it is 1, and it is positioned against the
 * parent by a start offset, an end offset, or a fraction of the parent's end. addToSolver turns
 * those settings into solver rows, and updateFromSolver reads the solved position back, giving the
 * line the parent's full length. Orientation should change only through setOrientation, so the
 * anchor lists stay in step.
 */
package app.core;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

public final class GuidelineConstraint extends ConstraintWidget {

    /**
     * The one anchor the solver positions; every mListAnchors slot and the sole mAnchors entry
     * point to it.
     */
    public ConstraintAnchor anchor;

    /**
     * Fraction of the parent's end position, used only when both margins are -1; -1 means unset.
     */
    public float dimensionRatio = -1.0f;

    /**
     * Offset from the parent's start side; -1 means unset, and when set it wins over rightMargin
     * and dimensionRatio.
     */
    public int leftMargin = -1;

    public int rightMargin = -1;
    public int orientation = 0;

    public GuidelineConstraint() {
        ConstraintAnchor topAnchor = this.mTop;
        this.anchor = topAnchor;
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int i = 0; i < length; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override // app.core.LayoutWidget
    public final void addToSolver(LinearSystem linearSystem, boolean optimize) {
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) this.mParent;
        if (container == null) {
            return;
        }
        ConstraintAnchor anchor = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor anchor2 = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget layoutWidget = this.mParent;
        // Bound rows are added only when the parent's dimension behaviour on the relevant axis has
        // ordinal 2. Orientation 0 swaps the left and right parent anchors for top and bottom.
        boolean constrainToParent = layoutWidget != null && layoutWidget.mListDimensionBehaviors[0].ordinal() == 2;
        if (this.orientation == 0) {
            anchor = container.getAnchor(ConstraintAnchor.Type.TOP);
            anchor2 = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            ConstraintWidget layoutWidget2 = this.mParent;
            constrainToParent = layoutWidget2 != null && layoutWidget2.mListDimensionBehaviors[1].ordinal() == 2;
        }
        if (this.leftMargin != -1) {
            SolverVariable objectVariable = linearSystem.createObjectVariable(this.anchor);
            // anchor = parent start + leftMargin at strength 8, so leftMargin 20 sits 20 after the
            // start; the parent's end is then kept at or beyond it.
            linearSystem.addEquality(objectVariable, linearSystem.createObjectVariable(anchor), this.leftMargin, 8);
            if (constrainToParent) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(anchor2), objectVariable, 0, 5);
                return;
            }
            return;
        }
        if (this.rightMargin != -1) {
            SolverVariable objectVariable2 = linearSystem.createObjectVariable(this.anchor);
            SolverVariable objectVariable3 = linearSystem.createObjectVariable(anchor2);
            // anchor = parent end - rightMargin, so end 800 with rightMargin 30 gives 770; under
            // the parent condition the line also stays between start and end.
            linearSystem.addEquality(objectVariable2, objectVariable3, -this.rightMargin, 8);
            if (constrainToParent) {
                linearSystem.addGreaterThan(objectVariable2, linearSystem.createObjectVariable(anchor), 0, 5);
                linearSystem.addGreaterThan(objectVariable3, objectVariable2, 0, 5);
                return;
            }
            return;
        }
        if (this.dimensionRatio != -1.0f) {
            SolverVariable objectVariable4 = linearSystem.createObjectVariable(this.anchor);
            SolverVariable objectVariable5 = linearSystem.createObjectVariable(anchor2);
            float ratio = this.dimensionRatio;
            ArrayRow row = linearSystem.createRow();
            // The row -anchor + ratio × end = 0 places the line at ratio times the parent's end,
            // so 0.5 with end 800 gives 400.
            row.variables.put(objectVariable4, -1.0f);
            row.variables.put(objectVariable5, ratio);
            linearSystem.addConstraint(row);
        }
    }

    @Override // app.core.LayoutWidget
    public final boolean allowedInBarrier() {
        return true;
    }

    /** Only the anchor matching the orientation exists; other known sides have none. */
    @Override // app.core.LayoutWidget
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Ordinals 0 and 5 to 8 give null; 1 and 3 give the anchor only for orientation 1; 2 and 4
        // give it only for orientation 0. A mismatched side leaves the switch and throws
        // AssertionError.
        switch (anchorType.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            default:
                break;
        }
        throw new AssertionError(anchorType.name());
    }

    @Override // app.core.LayoutWidget
    public final void updateFromSolver(LinearSystem linearSystem, boolean optimize) {
        if (this.mParent == null) {
            return;
        }
        ConstraintAnchor widgetAnchor = this.anchor;
        linearSystem.getClass();
        // The solved value becomes x for orientation 1 and y otherwise, so 400 with orientation 0
        // gives y 400, the parent's width and height 0.
        int size = linearSystem.getObjectVariableValue(widgetAnchor);
        if (this.orientation == 1) {
            this.mX = size;
            this.mY = 0;
            setHeight(this.mParent.getHeight());
            setWidth(0);
            return;
        }
        this.mX = 0;
        this.mY = size;
        setWidth(this.mParent.getWidth());
        setHeight(0);
    }

    public final void setOrientation(int orientation) {
        // The same value returns early; otherwise mAnchors holds only the new anchor, left for 1
        // and top for any other value.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        ArrayList anchorList = this.mAnchors;
        anchorList.clear();
        this.anchor = this.orientation == 1 ? this.mLeft : this.mTop;
        anchorList.add(this.anchor);
        ConstraintAnchor[] widgetAnchors = this.mListAnchors;
        int length = widgetAnchors.length;
        for (int i = 0; i < length; i++) {
            widgetAnchors[i] = this.anchor;
        }
    }
}
