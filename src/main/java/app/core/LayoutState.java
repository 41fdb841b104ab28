/*
 * Holds one view's layout description in four parts, plus a version and a tag map. applyTo writes
 * the layout-values part onto a ConstraintParams field by field, sets the start and end margins,
 * and validates. clone builds a new LayoutState by copying each part's fields. Fields pair up
 * under differing names (anchor goes to l, N to x), so a change to either class means updating the
 * matching lines here. The clone starts with its own empty tag map.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;

public final class LayoutState {
    /**
     * clone copies this value; applyTo does not read it.
     */
    public int version;
    public final PositionState positionState = new PositionState();
    public final TransformState transformState = new TransformState();
    public final LayoutValues layoutParams = new LayoutValues();
    public final MotionState motionState = new MotionState();
    /**
     * A raw HashMap. clone does not copy its entries.
     */
    public HashMap tags = new HashMap();

    /**
     * Only the layout-values part feeds the params; the transform, position and motion parts are
     * not read here.
     */
    public final void applyTo(ConstraintParams params) {
        LayoutValues myParams = layoutParams;
        params.d = myParams.g;
        params.e = myParams.h;
        params.f = myParams.i;
        params.g = myParams.j;
        params.h = myParams.k;
        params.i = myParams.l;
        params.j = myParams.m;
        params.k = myParams.n;
        params.l = myParams.anchor;
        params.p = myParams.p;
        params.q = myParams.q;
        params.r = myParams.r;
        params.s = myParams.s;
        params.leftMargin = myParams.leftMargin;
        params.rightMargin = myParams.rightMargin;
        params.topMargin = myParams.topMargin;
        params.bottomMargin = myParams.bottomMargin;
        params.x = myParams.N;
        params.y = myParams.M;
        params.u = myParams.J;
        params.w = myParams.L;
        params.z = myParams.t;
        params.A = myParams.u;
        params.m = myParams.w;
        params.n = myParams.x;
        params.alignAnchor = myParams.y;
        params.B = myParams.v;
        params.P = myParams.z;
        params.Q = myParams.A;
        params.E = myParams.O;
        params.D = myParams.P;
        params.G = myParams.R;
        params.F = myParams.Q;
        params.S = myParams.g0;
        params.T = myParams.h0;
        params.H = myParams.S;
        params.I = myParams.T;
        params.L = myParams.U;
        params.M = myParams.V;
        params.J = myParams.W;
        params.K = myParams.X;
        params.N = myParams.Y;
        params.O = myParams.Z;
        params.R = myParams.B;
        params.c = myParams.f;
        params.a = myParams.d;
        params.b = myParams.e;
        params.width = myParams.width;
        params.height = myParams.height;
        // A null tag leaves the params' existing tag in place.
        String str = myParams.tag;
        if (str != null) {
            params.tag = str;
        }
        // Start and end margins go through setters rather than fields. validate() runs last so it
        // sees every value set above.
        params.setMarginStart(myParams.startMargin);
        params.setMarginEnd(this.layoutParams.endMargin);
        params.validate();
    }

    /**
     * Copies field by field into the fresh parts of a new instance. Fields are assigned directly,
     * except d0, which gets its own array so the clone can change it without affecting this one.
     */
    @Override
    public final Object clone() {
        LayoutState constraint = new LayoutState();
        // getClass() here only dereferences the target part, so a null part fails before any
        // copying starts.
        constraint.layoutParams.getClass();
        LayoutValues myParams = layoutParams;
        constraint.layoutParams.a = myParams.a;
        constraint.layoutParams.width = myParams.width;
        constraint.layoutParams.height = myParams.height;
        constraint.layoutParams.d = myParams.d;
        constraint.layoutParams.e = myParams.e;
        constraint.layoutParams.f = myParams.f;
        constraint.layoutParams.g = myParams.g;
        constraint.layoutParams.h = myParams.h;
        constraint.layoutParams.i = myParams.i;
        constraint.layoutParams.j = myParams.j;
        constraint.layoutParams.k = myParams.k;
        constraint.layoutParams.l = myParams.l;
        constraint.layoutParams.m = myParams.m;
        constraint.layoutParams.n = myParams.n;
        constraint.layoutParams.anchor = myParams.anchor;
        constraint.layoutParams.p = myParams.p;
        constraint.layoutParams.q = myParams.q;
        constraint.layoutParams.r = myParams.r;
        constraint.layoutParams.s = myParams.s;
        constraint.layoutParams.t = myParams.t;
        constraint.layoutParams.u = myParams.u;
        constraint.layoutParams.v = myParams.v;
        constraint.layoutParams.w = myParams.w;
        constraint.layoutParams.x = myParams.x;
        constraint.layoutParams.y = myParams.y;
        constraint.layoutParams.z = myParams.z;
        constraint.layoutParams.A = myParams.A;
        constraint.layoutParams.B = myParams.B;
        constraint.layoutParams.leftMargin = myParams.leftMargin;
        constraint.layoutParams.rightMargin = myParams.rightMargin;
        constraint.layoutParams.topMargin = myParams.topMargin;
        constraint.layoutParams.bottomMargin = myParams.bottomMargin;
        constraint.layoutParams.endMargin = myParams.endMargin;
        constraint.layoutParams.startMargin = myParams.startMargin;
        constraint.layoutParams.I = myParams.I;
        constraint.layoutParams.J = myParams.J;
        constraint.layoutParams.K = myParams.K;
        constraint.layoutParams.L = myParams.L;
        constraint.layoutParams.M = myParams.M;
        constraint.layoutParams.N = myParams.N;
        constraint.layoutParams.O = myParams.O;
        constraint.layoutParams.P = myParams.P;
        constraint.layoutParams.Q = myParams.Q;
        constraint.layoutParams.R = myParams.R;
        constraint.layoutParams.S = myParams.S;
        constraint.layoutParams.T = myParams.T;
        constraint.layoutParams.U = myParams.U;
        constraint.layoutParams.V = myParams.V;
        constraint.layoutParams.W = myParams.W;
        constraint.layoutParams.X = myParams.X;
        constraint.layoutParams.Y = myParams.Y;
        constraint.layoutParams.Z = myParams.Z;
        constraint.layoutParams.a0 = myParams.a0;
        constraint.layoutParams.b0 = myParams.b0;
        constraint.layoutParams.c0 = myParams.c0;
        constraint.layoutParams.tag = myParams.tag;
        int[] iArr = myParams.d0;
        // A null array stays null in the copy.
        if (iArr != null) {
            constraint.layoutParams.d0 = Arrays.copyOf(iArr, iArr.length);
        } else {
            constraint.layoutParams.d0 = null;
        }
        constraint.layoutParams.e0 = myParams.e0;
        constraint.layoutParams.g0 = myParams.g0;
        constraint.layoutParams.h0 = myParams.h0;
        constraint.layoutParams.i0 = myParams.i0;

        constraint.transformState.getClass();
        TransformState transformState = this.transformState;
        constraint.transformState.a = transformState.a;
        constraint.transformState.b = transformState.b;
        constraint.transformState.d = transformState.d;
        constraint.transformState.c = transformState.c;

        constraint.positionState.getClass();
        PositionState positionState = this.positionState;
        constraint.positionState.a = positionState.a;
        constraint.positionState.c = positionState.c;
        constraint.positionState.d = positionState.d;
        constraint.positionState.b = positionState.b;

        constraint.motionState.getClass();
        MotionState motion = this.motionState;
        constraint.motionState.a = motion.a;
        constraint.motionState.b = motion.b;
        constraint.motionState.c = motion.c;
        constraint.motionState.d = motion.d;
        constraint.motionState.e = motion.e;
        constraint.motionState.f = motion.f;
        constraint.motionState.g = motion.g;
        constraint.motionState.h = motion.h;
        constraint.motionState.i = motion.i;
        constraint.motionState.j = motion.j;
        constraint.motionState.k = motion.k;
        constraint.motionState.l = motion.l;
        // The version is copied last; the tag map is not copied at all.
        constraint.version = this.version;
        return constraint;
    }

}
