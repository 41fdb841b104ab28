/*
 * Cases of TaskHolderA that only library code constructs, moved here with their lines unchanged.
 * They stand for click listeners inside served libraries: appcompat Toolbar's collapse button
 * (case 0, Toolbar's expanded-menu presenter), leanback SearchBar's speech button (case 1),
 * ExoPlayer TrackSelectionView's track rows (case 15), material's calendar month/year toggle
 * (case 16) and TextInputLayout's end icons (clear text 17, dropdown 18, password toggle default).
 * No file of the app constructs them (the end-icon copies CheckableEndIconState and
 * DropdownEndIconState do, for the library), and they read fields and methods the libraries keep
 * private (Toolbar.a0, SearchBar.J, TrackSelectionView.q/u/z, TextInputLayout.k/s0/u0), so this
 * file stays out of the build with the library copies; the app keeps its own cases in
 * TaskHolderA.
 */
package app.core;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.SearchBar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

final class TaskHolderALibrary {
   static void onClick(TaskHolderA holder, View view) {
      Object target = holder.target;
      switch (holder.mode) {
      case 0: {
         // Collapses the expanded action view; does nothing when there is no presenter or no
         // expanded item.
         ToolbarMenuPresenter presenter = ((Toolbar) target).a0;
         ToolbarMenuItem item = null;
         if (presenter != null) {
            item = presenter.expandedItem;
         }
         if (item != null) {
            item.collapseActionView();
         }
         return;
      }
      case 1: {
         SearchBar bar = (SearchBar) target;
         if (bar.J) {
            bar.b();
         } else {
            bar.a();
         }
         return;
      }
      case 15: {
         TrackSelectionView selectionView = (TrackSelectionView) target;
         CheckedTextView defaultView = selectionView.q;
         HashMap overrides = selectionView.u;
         // Clicking q sets z and clears every override; clicking r clears them with z false.
         if (view == defaultView) {
            selectionView.z = true;
            overrides.clear();
         } else if (view == selectionView.r) {
            selectionView.z = false;
            overrides.clear();
         } else {
            selectionView.z = false;
            Object tag = view.getTag();
            // Every other clickable track view must carry a TrackViewTag; an untagged view throws
            // here.
            Objects.requireNonNull(tag);
            TrackViewTag trackTag = (TrackViewTag) tag;
            MediaTrackGroup group = trackTag.trackInfo.group;
            SelectionState current = (SelectionState) overrides.get(group);
            int trackIndex = trackTag.trackIndex;
            SelectionState updated;
            if (current == null) {
               // With w false, picking a track in a new group drops the overrides of all other
               // groups, so at most one group is overridden.
               if (!selectionView.w && overrides.size() > 0) {
                  overrides.clear();
               }
               updated = new SelectionState(group, SelectionUtil.listOf(trackIndex));
               overrides.put(group, updated);
            } else {
               ArrayList indices = new ArrayList<>(current.trackIndices);
               boolean checked = ((CheckedTextView) view).isChecked();
               boolean adaptive = selectionView.v && trackTag.trackInfo.adaptiveSupported;
               // several tracks may stay selected when adaptive or when multiple groups allow it
               boolean multiSelect = adaptive || (selectionView.w && selectionView.t.size() > 1);
               // Unchecking the last selected index removes the group's override instead of
               // keeping an empty list.
               if (checked && multiSelect) {
                  indices.remove(Integer.valueOf(trackIndex));
                  if (indices.isEmpty()) {
                     overrides.remove(group);
                  } else {
                     updated = new SelectionState(group, indices);
                     overrides.put(group, updated);
                  }
               } else if (!checked) {
                  if (adaptive) {
                     // Adaptive adds to the list, e.g. [0, 2] plus 1 gives [0, 2, 1]; otherwise
                     // the selection becomes just [1].
                     indices.add(Integer.valueOf(trackIndex));
                     updated = new SelectionState(group, indices);
                  } else {
                     updated = new SelectionState(group, SelectionUtil.listOf(trackIndex));
                  }
                  overrides.put(group, updated);
               }
            }
         }
         // Runs after every branch, including when nothing changed.
         selectionView.a();
         return;
      }
      case 16: {
         ProgressOwner owner = (ProgressOwner) target;
         int state = owner.state;
         // Swaps states 1 and 2; any other state is left as it is.
         if (state == 2) {
            owner.setState(1);
         } else if (state == 1) {
            owner.setState(2);
         }
         return;
      }
      case 17: {
         TextFieldIconState iconState = (PasswordEndIconState) target;
         Editable text = iconState.textInputLayout.getEditText().getText();
         if (text != null) {
            // A null text is skipped, but k still runs.
            text.clear();
         }
         TextInputLayout layout = iconState.textInputLayout;
         layout.k(layout.s0, layout.u0);
         return;
      }
      case 18: {
         DropdownEndIconState iconState = (DropdownEndIconState) target;
         DropdownEndIconState.toggleDropdown(iconState, (AutoCompleteTextView) iconState.textInputLayout.getEditText());
         return;
      }
      default: {
         CheckableEndIconState iconState = (CheckableEndIconState) target;
         EditText editText = iconState.textInputLayout.getEditText();
         if (editText != null) {
            // Changing the transformation method can move the cursor, so the old end is restored;
            // -1 means there was no selection.
            int selectionEnd = editText.getSelectionEnd();
            // Hidden passwords are shown by removing the transformation; shown ones are masked
            // again.
            editText.setTransformationMethod(!CheckableEndIconState.isPasswordHidden(iconState)
                  ? PasswordTransformationMethod.getInstance() : null);
            if (selectionEnd >= 0) {
               editText.setSelection(selectionEnd);
            }
            TextInputLayout layout = iconState.textInputLayout;
            layout.k(layout.s0, layout.u0);
         }
         return;
      }
      }
   }
}
