/*
 * Abstract subclass of BaseModel that adds no fields or methods.
 */
package app.core;

public abstract class ContentBase extends BaseModel {
}
