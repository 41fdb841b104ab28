/*
 * One link of an encoder's output chain. Each link keeps the one before it, so the whole output
 * is read by walking back from the last link to EMPTY. write appends the link's own bits.
 */
package app.core;

public abstract class InputData {
    public static final InputData EMPTY = new Token(null, 0, 0);

    public final InputData previous;

    public InputData(InputData previous) {
        this.previous = previous;
    }

    public abstract void write(BitVector output, byte[] text);
}
