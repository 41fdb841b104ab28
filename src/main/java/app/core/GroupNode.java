/*
 * Dependency node typed 2 for an ExoPlayerHint run and 3 otherwise; it resolves once and then
 * calls attach on each dependent.
 */
package app.core;

import androidx.constraintlayout.solver.widgets.analyzer.HorizontalWidgetRun;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public class GroupNode extends DependencyNode {
    public int pendingCount;

    public GroupNode(WidgetRun widgetRun) {
        super(widgetRun);
        this.type = widgetRun instanceof HorizontalWidgetRun ? 2 : 3;
    }

    @Override // app.core.DependencyNode
    public final void resolve(int value) {
        // Later calls are ignored, so the first value stays and dependents are notified once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.resolvedValue = value;
        for (Chainable dependent : (ArrayList<Chainable>) this.dependents) {
            dependent.attach(dependent);
        }
    }
}
