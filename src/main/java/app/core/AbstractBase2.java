/*
 * Abstract subclass of ComponentBase2 that adds nothing beyond a public no-argument constructor.
 */
package app.core;

public abstract class AbstractBase2 extends ComponentBase2 {
    public AbstractBase2() {
    }

}
