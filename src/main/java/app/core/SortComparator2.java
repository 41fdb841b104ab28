/*
 * One Comparator whose mode picks what it compares: mode 0 solver variables by id, modes 1 to 3
 * strings (mode 1 as dates), mode 4 toggle-group buttons, mode 5 BitCost by bits, and any other
 * mode zip FileHeaders. Every case casts its arguments directly, so elements must match the mode's
 * type.
 */
package app.core;

import androidx.constraintlayout.solver.SolverVariable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import net.lingala.zip4j.model.FileHeader;
import java.util.Date;

public final class SortComparator2 implements Comparator {
	public final int mode;

	public final Object owner;

	public SortComparator2(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
	}

	/**
	 * Mode 1 parses both strings with the controller activity's dayDateFormat. A null on either
	 * side or a parse failure returns 0, so such entries tie with everything. Other modes use
	 * natural string order.
	 */
	public final int compareKeys(String d1, String d2) {
		switch (this.mode) {
			case 1:
				PlayerController controller = (PlayerController) this.owner;
				if ((d2 != null && d1 != null)) {
					try {
						Date d_1 = null, d_2 = null;
							// Both strings must parse before any comparison is made; a failure on
							// either one goes to the catch and ends as 0.
							d_1 = controller.activity.dayDateFormat.parse(d1);
							d_2 = controller.activity.dayDateFormat.parse(d2);
						return d_1.compareTo(d_2);
					}
					catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				return 0;
			default:
				return d1.compareTo(d2);
		}
	}

	@Override
	public final int compare(Object a, Object b) {
		switch (this.mode) {
			case 0:
				// Ascending by variable id.
				return ((SolverVariable) a).id - ((SolverVariable) b).id;
			case 1:
			case 2:
			case 3:
				return compareKeys((String) a, (String) b);
			case 4:
				MaterialButton btnA = (MaterialButton) a;
				MaterialButton btnB = (MaterialButton) b;
				// Boolean order puts false first, so unchecked buttons come before checked ones,
				// then unpressed before pressed, and then the lower child index in the toggle
				// group comes first. Example: two unchecked, unpressed buttons at children 3 and 1
				// put child 1 first.
				int compared1 = Boolean.valueOf(btnA.isChecked()).compareTo(
						btnB.isChecked());
				if (compared1 == 0) {
					int compared2 = Boolean.valueOf(btnA.isPressed()).compareTo(
							btnB.isPressed());
					if (compared2 == 0) {
						MaterialButtonToggleGroup tg = (MaterialButtonToggleGroup) owner;
						return Integer.compare(tg.indexOfChild(btnA), tg.indexOfChild(btnB));
					}
					return compared2;
				}
				return compared1;
			case 5:
				return ((BitCost) a).bits - ((BitCost) b).bits;
			default:
				FileHeader first = (FileHeader) a;
				FileHeader second = (FileHeader) b;
				// Equal names compare equal. Otherwise the local header offset decides, and equal
				// offsets with different names give 1.
				if (first.getFileName().equals(second.getFileName())) {
					return 0;
				}
				return first.getOffsetLocalHeader() < second.getOffsetLocalHeader() ? -1 : 1;
		}
	}
}
