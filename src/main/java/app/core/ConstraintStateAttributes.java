/*
 * Reads one variant's attributes from an XML element into public fields: four region bounds in
 * pixels and a constraints resource id. NaN marks a bound that was not given and -1 a missing
 * resource id, so readers must test for those values before use.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

public final class ConstraintStateAttributes {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int layoutId;

    public ConstraintStateAttributes(Context context, XmlResourceParser xmlResourceParser) {
        this.startX = Float.NaN;
        this.startY = Float.NaN;
        this.endX = Float.NaN;
        this.endY = Float.NaN;
        this.layoutId = -1;
        // Attributes are read against the Variant styleable, and the loop visits only the indices
        // present on the element.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.Variant);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                this.layoutId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // A layout resource is inflated without a parent and its root is cast to
                // ConstraintLayout, so a layout with any other root throws ClassCastException.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet constraints = new ConstraintSet();
                    constraints.clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                this.endY = obtainStyledAttributes.getDimension(index, this.endY);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.startY = obtainStyledAttributes.getDimension(index, this.startY);
            } else if (index != R.styleable.Variant_region_widthLessThan) {
                if (index != R.styleable.Variant_region_widthMoreThan) {
                    // Any other attribute in the styleable is only logged.
                    Log.v("ConstraintLayoutStates", "Unknown tag");
                } else {
                    this.startX = obtainStyledAttributes.getDimension(index, this.startX);
                }
            } else {
                this.endX = obtainStyledAttributes.getDimension(index, this.endX);
            }
        }
        // recycle returns the TypedArray to the system pool, so it must come after the last read.
        obtainStyledAttributes.recycle();
    }
}
