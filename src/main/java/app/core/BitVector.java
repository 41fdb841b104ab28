/*
 * Growable sequence of bits packed into an int array, where bit i lives at bit (i & 31) of words[i
 * / 32]. appendBit and appendBits add bits at the end and grow storage through ensureCapacity.
 * setBit and getBit index straight into the array and leave bitCount alone. The searches,
 * isRangeClear and reverse only look at the words that hold the first bitCount bits, and the
 * searches cap what they return at bitCount.
 */
package app.core;

import java.util.Arrays;

public final class BitVector implements Cloneable {
	/**
	 * Backing storage, which may hold more words than bitCount needs; those extra words still
	 * count in equals and hashCode.
	 */
	public int[] words;
	public int bitCount;
	
	public BitVector() {
		bitCount = 0;
		words = new int[1];
	}
	
	public BitVector(int bits){
		// Rounds up to whole words, e.g. 33 bits need (33 + 31) / 32 = 2 ints; all bits start
		// clear but bitCount already equals bits.
		int numInts = (bits + 31) / 32;
		bitCount = bits;
		words = new int[numInts];
	}

	public BitVector(int [] wordArray,int bits){
		// Stores the given array itself, so later changes through either reference show in both.
		words=wordArray;
		bitCount = bits;
	} 
	
	public void appendBit(boolean bit) {
		int i = bitCount;
		// Grows storage before the write so words[i / 32] is in range when i falls on a new word.
		ensureCapacity(i + 1);
		if (bit) {
			words[i / 32] |= 1 << (i & 0x1F);
		}
		bitCount++;	
	}

	public void appendBits(int value, int numBits) {
		if (numBits < 0 || numBits > 32) {
		  throw new IllegalArgumentException("Num bits must be between 0 and 32");
		}
		ensureCapacity(bitCount + numBits);
		// Copies value's low numBits bits most significant first, e.g. value 0b101 with numBits 3
		// appends set, clear, set.
		for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
		  appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
		}
    }
	
	public void ensureCapacity(int size) {
		// Grows to exactly the number of words size needs and copies the old words; the added
		// words are zero.
		if (size > words.length * 32) {
			int newSize = (size + 31) / 32;
			int[] newBits = new int[newSize];
			System.arraycopy(words, 0, newBits, 0, words.length);
			words = newBits;
		}
	}
	
	@Override
	public Object clone(){
		// Clones the word array so the copy and the original don't share bits.
		return new BitVector(words.clone(), bitCount);
	}
	
	public boolean getBit(int index){
		// index is not checked against bitCount; only the array length bounds it.
		return (words[index / 32] & (1 << (index & 0x1F))) != 0;
	}
	
	public int nextSetBit(int start){
		 // Check for out of bounds
		if (start >= bitCount) {
			return bitCount;
		}
		int offset = start / 32;
		// Negating 1 << k sets bits k..31, so the mask drops bits below start in its word, e.g.
		// start 37 keeps bits 5..31 of words[1].
		int mask = -(1 << (start & 0x1F));
		int datum = words[start / 32] & mask;
		while (datum == 0) {
			offset++;
			if (offset == words.length) {
				return bitCount;
			}
			datum = words[offset];
		}
		// Caps at bitCount so a set bit lying past the logical length is never returned.
		return Math.min((offset * 32) + Integer.numberOfTrailingZeros(datum), bitCount);
		
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BitVector)) {
		  return false;
		}
		BitVector other = (BitVector) o;
		return bitCount == other.bitCount && Arrays.equals(words, other.words);
	}
	
	public int nextClearBit(int start) {
		// Check for out of bounds
		if (start >= bitCount) {
			return bitCount;
		}
		int offset = start / 32;
		int mask = -(1 << (start & 0x1F));
		// Inverting the word turns the search into finding a set bit, with the same start mask as
		// nextSetBit.
		int datum = ~(words[start / 32]) & mask;
		while (datum == 0) {
			offset++;
			if (offset == words.length) {
				return bitCount;
		    }
			datum = ~(words[offset]);
		}
		// The inversion finds the clear padding bits past bitCount in the last word, and the min
		// turns that case into bitCount.
		return Math.min((offset * 32) + Integer.numberOfTrailingZeros(datum), bitCount);

	}
	
	public boolean isRangeClear(int start, int end) {
		// end is exclusive, so an end of bitCount checks through the last bit.
		if (end < start || start < 0 || end > bitCount) {
			throw new IllegalArgumentException();
		}
		if (end == start) {
			return true;  // empty range matches
		}
		end--;  // will be easier to treat this as the last actually set bit -- inclusive
		int firstInt = start / 32;
		int lastInt = end / 32;
		// e.g. start 3 and end 40 become inclusive end 39, so word 0 is tested on bits 3..31 and
		// word 1 on bits 0..7; inner words use the full mask -1.
		for (int i = firstInt; i <= lastInt; i++) {
			int firstBit = i > firstInt ? 0 : start & 0x1F;
			int lastBit = i < lastInt ? 31 : end & 0x1F;
			int mask;
			if (firstBit == 0 && lastBit == 31) {
				mask = -1;
			} else {
				mask = 0;
				for (int j = firstBit; j <= lastBit; j++) {
					mask |= 1 << j;
				}
			}
			if ((words[i] & mask) != 0) {
				return false;
			}
		}
		return true;
	}
	
	public void reverse(){
		int[] newWords = new int[words.length];
		// Number of words holding the bitCount bits, e.g. 40 bits give 2.
		int oldBitsLength = ((bitCount - 1) / 32) + 1;
		int oldBitsLen = oldBitsLength;
		
		// Mirrors each word's bits by swapping ever larger halves, then stores it at the mirrored
		// word index, so bit 0 of the whole vector ends up at the top of the last used word.
		for (int i = 0; i < oldBitsLen; i++) {
			long x = words[i];
			x = ((x >>  1) & 0x55555555L) | ((x & 0x55555555L) <<  1);
			x = ((x >>  2) & 0x33333333L) | ((x & 0x33333333L) <<  2);
			x = ((x >>  4) & 0x0F0F0F0FL) | ((x & 0x0F0F0F0FL) <<  4);
			x = ((x >>  8) & 0x00FF00FFL) | ((x & 0x00FF00FFL) <<  8);
			x = ((x >> 16) & 0x0000FFFFL) | ((x & 0x0000FFFFL) << 16);
			newWords[oldBitsLength - i - 1] = (int) x;
		}
		
		// shift no-longer-used bits off the front
		int rightShift = (oldBitsLen << 5) - bitCount;
		// After mirroring, the unused high bits of the last word sit at the bottom of newWords[0];
		// e.g. 40 bits give rightShift 64 - 40 = 24, and shifting every word down by 24 with
		// carries moves the old last bit to index 0.
		if (rightShift != 0) {
			int carryBits = newWords[0] >>> rightShift;
			for (int i = 1; i < oldBitsLen; i++) {
				newWords[i - 1] = (newWords[i] << (32 - rightShift)) | carryBits;
				carryBits = newWords[i] >>> rightShift;
			}
			newWords[oldBitsLen - 1] = carryBits;
		}
		words = newWords;
	}
	
	@Override
	public int hashCode() {
		return 31 * bitCount + Arrays.hashCode(words);
    }

	public void setBit(int index){
		words[index / 32] |= 1 << (index & 0x1F);
	}
	
	@Override
	public String toString(){
		int length = bitCount;
		// Prints X for a set bit and . for a clear one, with a space before bits 0, 8, 16 and so
		// on; the capacity covers one char per bit plus those spaces.
		StringBuilder result = new StringBuilder(1 + length + (length / 8));
		for (int i = 0; i < bitCount; i++) {
			if ((i & 0x07) == 0) {
				result.append(' ');
			}
			result.append(getBit(i) ? 'X' : '.');
		}
		return result.toString();
	}
}
