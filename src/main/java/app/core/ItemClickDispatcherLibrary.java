/*
 * The case of ItemClickDispatcher that only library code constructs, moved here with its lines
 * unchanged: selector 0 stands for appcompat SearchView's suggestion-list item click, which calls
 * the view's obfuscated private onItemClicked (SearchView.p). No file of the app constructs it,
 * and it reads a method the served appcompat keeps private, so this file stays out of the build
 * with the library copies; the app keeps its own selectors in ItemClickDispatcher.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

final class ItemClickDispatcherLibrary {
	static void onItemClick(ItemClickDispatcher self, final AdapterView adapterView, final View view, int tag, final long n) {
		final Object target = self.target;
		switch (self.selector) {
		case 0: {
			((SearchView) target).p(tag);
			return;
		}
		}
	}
}
