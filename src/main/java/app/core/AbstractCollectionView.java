/*
 * Base of the live Set views over other collections: subclasses supply iterator and size, and
 * the views cannot be added to.
 */
package app.core;

import java.util.AbstractSet;

public abstract class AbstractCollectionView extends AbstractSet {
}
