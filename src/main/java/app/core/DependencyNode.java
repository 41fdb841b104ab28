/*
 * A node in a dependency graph that takes an integer value once everything it depends on is
 * resolved. resolve stores the value a single time and calls attach on each dependent. attach
 * waits until all dependencies are resolved, then either hands control to the owning Graph for
 * delegate nodes or takes the value of its one non-group dependency plus an offset, which may be
 * scaled from a root group's value. addDependent also notifies at once if this node is already
 * resolved, so a dependent is told whether it was added before or after the resolution.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements Chainable {
    public final ArrayList dependents = new ArrayList();
    public final ArrayList dependencies = new ArrayList();
    public final Graph node;
    public Graph parent = null;
    public boolean isDelegate = false;
    public boolean visited = false;
    public int type = 1;
    public int multiplier = 1;
    public GroupNode root = null;
    public boolean resolved = false;
    public int resolvedValue;
    public int offset;

    public DependencyNode(Graph node) {
        this.node = node;
    }

    /**
     * If this node is already resolved, the new dependent is notified at once, so it does not
     * matter whether it was added before or after resolution.
     */
    public final void addDependent(Chainable dependent) {
        this.dependents.add(dependent);
        if (this.resolved) {
            dependent.attach(dependent);
        }

    }

    // Runs once every dependency is resolved: either hands over to the owning graph
    // or resolves from the single non-group dependency plus the offset.
    @Override
    public final void attach(Chainable source) {
        // Returns early while any dependency is still unresolved. A later attach call, made once
        // all dependencies are resolved, runs the steps below.
        for (DependencyNode dependency : (ArrayList<DependencyNode>) this.dependencies) {
            if (!dependency.resolved) {
                return;
            }
        }

        this.visited = true;
        if (this.parent != null) {
            this.parent.attach(this);
        }

        if (this.isDelegate) {
            this.node.attach(this);
            return;
        }

        DependencyNode single = null;
        int count = 0;
        for (DependencyNode dependency : (ArrayList<DependencyNode>) this.dependencies) {
            // Group nodes are skipped when counting. Exactly one plain dependency must remain for
            // this node to take a value; with none, or with two, nothing is resolved.
            if (dependency instanceof GroupNode) {
                continue;
            }
            ++count;
            single = dependency;
        }

        if (single != null && count == 1 && single.resolved) {
            DependencyNode rootNode = this.root;
            if (rootNode != null) {
                if (!rootNode.resolved) {
                    return;
                }

                // Example: multiplier 2 and a root value of 5 give an offset of 10, so a single
                // dependency at 30 resolves this node to 40. With no root, the offset last stored
                // is reused.
                this.offset = this.multiplier * rootNode.resolvedValue;
            }
            this.resolve(single.resolvedValue + this.offset);
        }

        if (this.parent != null) {
            this.parent.attach(this);
        }
    }

    /**
     * Clears the links and the resolution, but keeps type, multiplier, offset, parent and root.
     */
    public final void reset() {
        this.dependencies.clear();
        this.dependents.clear();
        this.resolved = false;
        this.resolvedValue = 0;
        this.visited = false;
        this.isDelegate = false;
    }

    // Marks the node resolved once and notifies every dependent.
    public void resolve(int value) {
        if (!this.resolved) {
            this.resolved = true;
            this.resolvedValue = value;
            Iterator iterator = this.dependents.iterator();

            while(iterator.hasNext()) {
                Chainable dependent = (Chainable)iterator.next();
                dependent.attach(dependent);
            }

        }
    }

    @Override
    public final String toString() {
        // Builds text such as owner:type(40) <t=1:d=2>, where the type name comes from UiHelpers,
        // t is the dependency count and d is the dependent count.
        StringBuilder builder = new StringBuilder();
        builder.append(this.node.owner.name);
        builder.append(":");
        builder.append(UiHelpers.constraintTypeName(this.type));
        builder.append("(");
        Object value;
        if (this.resolved) {
            value = this.resolvedValue;
        } else {
            value = "unresolved";
        }

        builder.append(value);
        builder.append(") <t=");
        builder.append(this.dependencies.size());
        builder.append(":d=");
        builder.append(this.dependents.size());
        builder.append(">");
        return builder.toString();
    }
}
