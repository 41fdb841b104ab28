package app.core;

/**
 * Takes a list index; ChannelChangeRunnable kinds outside 0 to 12 hand it index 0.
 */
public interface IndexReceiver {
    void accept(int index);
}
