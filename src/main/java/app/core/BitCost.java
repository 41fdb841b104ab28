/*
 * Holds one immutable encoder state: a chain of emitted InputData nodes, the current mode, the
 * length of the open literal run and the total bit cost. Each add method returns a new BitCost
 * with Token or LiteralRun nodes prepended to the chain, so earlier states stay valid for
 * comparison. TRANSITIONS entries pack a bit cost in the high 16 bits and the emitted code in the
 * low 16 bits. fitsWithin lets a caller drop a candidate state whose cost is already matched by
 * this one.
 */
package app.core;

public final class BitCost {

  public static final BitCost EMPTY = new BitCost(InputData.EMPTY, 0, 0, 0);

  public final InputData source;

  public final int mode;
  public final int bytes;
  public final int bits;

  public BitCost(InputData source, int mode, int bytes, int bits) {
    this.source = source;
    this.mode = mode;
    this.bytes = bytes;
    this.bits = bits;
  }

  public final BitCost addSymbol(int index) {
    int newMode = mode;
    int code;
    InputData outputData = this.source;
    int newBitCost = bits;

    // A literal in mode 2 or 4 first switches to mode 0 through TRANSITIONS[mode][0], paying the
    // entry's high 16 bits and emitting its low 16 bits as a token.
    if (newMode == 4 || newMode == 2) {
      int[] transitions = Tables.TRANSITIONS[newMode];
      code = transitions[0];
      newMode = 0;
      int shiftBits = code >> 16;
      newBitCost += shiftBits;
      outputData = new Token(outputData, code & 0xffff, shiftBits);
    }

    // Per-byte cost is 18 bits when the run opens (bytes 0) or grows past 31 (bytes 31), 9 at
    // bytes 62, and 8 otherwise; for example, three literals from an empty run cost 18 + 8 + 8 =
    // 34 bits.
    newBitCost += (bytes == 0) || (bytes == 31)
        ? 18
        : bytes == 62
        ? 9
        : 8;

    BitCost cost = new BitCost(outputData, newMode, bytes + 1, newBitCost);
    // A literal run is closed once it reaches 2078 bytes.
    if (bytes + 1 == 2078) {
      // index + 1 is passed because the run includes the current byte; finishRun then starts the
      // run at index + 1 - 2078.
      cost = cost.finishRun(index + 1);
    }
    return cost;
  }

  public final BitCost finishRun(int index) {
    InputData outputData;
    // With no pending bytes there is nothing to emit, so the same object is returned.
    if (bytes == 0) {
      return this;
    }
    // The run covers the bytes just before index; for example, index 10 with 4 pending bytes
    // covers positions 6 to 9. Bits stay the same because addSymbol already charged each byte.
    outputData = new LiteralRun(source, index - bytes, bytes);
    return new BitCost(outputData, mode, 0, bits);
  }

  public final boolean fitsWithin(BitCost tokenEstimate) {
    // Adds the cost of switching to the other state's mode, then the difference in run overhead
    // tiers (0, 10, 20, 21 for lengths 0, 1-31, 32-62, over 62). For example, this state with 0
    // bytes against one with 40 bytes adds 20.
    int cost = bits + (Tables.TRANSITIONS[mode][tokenEstimate.mode] >> 16);
    if (bytes < tokenEstimate.bytes) {
      cost += (tokenEstimate.bytes > 62)
          ? 21
          : (tokenEstimate.bytes > 31) ? 20 : (tokenEstimate.bytes > 0) ? 10 : 0;
      cost -= (bytes > 62)
          ? 21
          : (bytes > 31) ? 20 : (bytes > 0) ? 10 : 0;
    } else if (bytes > tokenEstimate.bytes) {
      // When this run is longer, only a non-empty run in the other state adds its 10-bit tier.
      if (tokenEstimate.bytes > 0) {
        cost += 10;
      }
    }
    return cost <= tokenEstimate.bits;
  }

  public final BitCost addMatch(int newMode, int distanceCode) {
    int newLen;
    int tokenBits;
    InputData token;
    int modifiedBitCost = bits;
    InputData outputData = this.source;
    int oldMode = this.mode;

    if (newMode != oldMode) {
      int code = Tables.TRANSITIONS[oldMode][newMode];
      int t = code >> 16;
      modifiedBitCost += t;

      code &= 0xffff;
      outputData = new Token(outputData, code, t);
    }

    // A match token costs 4 bits in mode 2 and 5 bits in any other mode; newLen is not stored.
    if (newMode == 2) {
      newLen = 3;
      tokenBits = newLen + 1;
    } else {
      newLen = 4;
      tokenBits = newLen + 1;
    }
    modifiedBitCost += tokenBits;
    token = new Token(outputData, distanceCode, tokenBits);
    return new BitCost(token, newMode, 0, modifiedBitCost);
  }

  public final BitCost addLongMatch(int index, int distanceCode) {
    int newMode = this.mode;
    int matchBits;
    int newLen;
    int modifiedBitCost = bits;
    if (newMode == 2) {
      newLen = 3;
      matchBits = newLen + 1;
    } else {
      newLen = 4;
      matchBits = newLen + 1;
    }
    modifiedBitCost += matchBits;

    // The symbol comes from MATCH_CODES by current mode and index, and no mode switch is charged
    // here.
    int symbolCode = Tables.MATCH_CODES[newMode][index];
    InputData outputData = new Token(this.source, symbolCode, matchBits);
    // The distance code follows as a second token with a fixed 5 bits.
    outputData = new Token(outputData, distanceCode, 5);
    modifiedBitCost += 5;

    return new BitCost(outputData, newMode, 0, modifiedBitCost);
  }

  @Override
  public final String toString() {
    return String.format("%s bits=%d bytes=%d", Tables.MODE_NAMES[mode], bits, bytes);
  }
}
