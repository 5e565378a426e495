/*
 * Gives each finger choice a fixed integer code; fromIndex scans values() in declaration order and
 * returns the matching constant, e.g. 9 gives RIGHT_INDEX, or null for a code with no constant
 * such as 4.
 */
package ae.jalderio.idcard.toolkit.datamodel;

/**
 * finger index values
 * 
 *
 */
public enum FingerIndex {

    ANY_FINGER(0), NO_MEANING(3),

    RIGHT_THUMB(5), RIGHT_INDEX(9), RIGHT_MIDDLE(13), RIGHT_RING(17), RIGHT_LITTLE(21),

    LEFT_THUMB(6), LEFT_INDEX(10), LEFT_MIDDLE(14), LEFT_RING(18), LEFT_LITTLE(22);

    private final int index;

    static FingerIndex fromIndex(int index) {
	for (FingerIndex fingerIndex : FingerIndex.values()) {
	    if (fingerIndex.getIndex() == index)
		return fingerIndex;
	}

	return null;
    }

    FingerIndex(int index) {
	this.index = index;
    }

    public int getIndex() {
	return index;
    }
}
