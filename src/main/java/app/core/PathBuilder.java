/*
 * Builds an outline step by step, keeping a current point and a heading angle. It collects edge
 * segments for drawing, plus shadow operations for each straight edge and each turn. lineTo adds a
 * segment, turns the heading through rotateTo and moves the current point; drawTo replays the
 * segments into a Path, and reset starts over.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float angle;
    public float endAngle;
    public final ArrayList segments = new ArrayList();
    public final ArrayList operations = new ArrayList();

    public PathBuilder() {
        // Starts at the origin heading 270 degrees with no sweep, so endAngle is also 270.
        reset(0.0f, 270.0f, 0.0f);
    }

    // Adds a connecting arc only when the turn is at most 180 degrees
    public final void rotateTo(float f) {
        if (this.angle == f) {
            return;
        }
        // The turn is taken modulo 360: going from 270 to 0 gives (0 - 270 + 360) % 360 = 90. A
        // turn above 180 adds no arc and leaves the angle unchanged.
        float f2 = ((f - this.angle) + 360.0f) % 360.0f;
        if (f2 > 180.0f) {
            return;
        }
        float f3 = this.currentX;
        float f4 = this.currentY;
        ArcShape arc = new ArcShape(f3, f4, f3, f4);
        arc.startAngle = this.angle;
        arc.sweepAngle = f2;
        this.operations.add(new ArcShadowDrawer(arc));
        this.angle = f;
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.segments;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((EdgeTreatmentBase) arrayList.get(i)).addEdge(matrix, path);
        }
    }

    public final void lineTo(float f, float f2) {
        EdgeLineTreatment line = new EdgeLineTreatment();
        line.offsetX = f;
        line.offsetY = f2;
        this.segments.add(line);
        GradientEdgeShadow shadow = new GradientEdgeShadow(line, this.currentX, this.currentY);
        float f3 = shadow.getAngle() + 270.0f;
        float angle = shadow.getAngle() + 270.0f;
        rotateTo(f3);
        this.operations.add(shadow);
        this.angle = angle;
        this.currentX = f;
        this.currentY = f2;
    }

    public final void reset(float f, float f2, float f3) {
        this.startX = 0.0f;
        this.startY = f;
        this.currentX = 0.0f;
        this.currentY = f;
        this.angle = f2;
        this.endAngle = (f2 + f3) % 360.0f;
        this.segments.clear();
        this.operations.clear();
    }
}
