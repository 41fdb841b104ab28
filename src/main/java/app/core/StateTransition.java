/*
 * Holds a change from one ConnectionState to another as an immutable pair compared by value. A
 * pair whose two states are the same is still built, but it is logged at fine level.
 */
package app.core;

import java.util.logging.Logger;

public final class StateTransition {
  public final ConnectionState previousState;
  public final ConnectionState currentState;

  public StateTransition(ConnectionState previousState, ConnectionState currentState) {
    if (previousState == currentState) {
      String message = "Attempted to create an connection state update where both previous and current state are: " + currentState;
      logger.fine(message);
    }
    this.previousState = previousState;
    this.currentState = currentState;
  }

  @Override
  public final boolean equals(Object other) {
    boolean result = false;
    if (other != null && other instanceof StateTransition) {
      StateTransition that = (StateTransition) other;
      if (this.currentState == that.currentState && this.previousState == that.previousState) {
        result = true;
      }
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // A sum makes (A,B) and (B,A) hash alike though equals tells them apart; a null state throws
    // here.
    int previousHash = previousState.hashCode();
    int currentHash = currentState.hashCode();
    return currentHash + previousHash;
  }

  public static final Logger logger = Logger.getLogger(StateTransition.class.getName());
}
