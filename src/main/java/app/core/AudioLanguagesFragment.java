/*
 * Shows a single-column list of distinct audio languages taken from the stored values in
 * "App_Tracks_Pref". The list is sorted and the language saved under "selectedTrackLanguage" is
 * preselected. Key handling and item clicks are routed back to this fragment through the listeners
 * attached in onCreateView.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;

import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import androidx.fragment.app.Fragment;

public class AudioLanguagesFragment extends Fragment {
    public View rootView;
    public PrefAudioTrackLv listView;
    public OptionsAdapter adapter;
    public final Vector languages = new Vector();
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TV layout is chosen whenever AppConfig.isPlaying is set.
        int layoutId = AppConfig.isPlaying ? com.syralix.appforcepro.R.layout.fragment_audio_languages_tv : com.syralix.appforcepro.R.layout.fragment_audio_languages;
        this.rootView = inflater.inflate(layoutId, container, false);
        this.listView = this.rootView.findViewById(com.syralix.appforcepro.R.id.custom_lv);
        this.listView.setNumColumns(1);
        // Reset so that a missing or unmatched saved language selects the first row.
        this.selectedIndex = 0;
        this.listView.setOnUnhandledKeyListener(new ViewEventDelegate(15, this));
        ListHolder.attach(this.listView).listener = new MultiListener(3, this);
        // The Vector is a field, so it is cleared to keep a repeated onCreateView from appending
        // duplicates.
        this.languages.clear();
        Map<String, ?> Tracks = requireActivity().getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : Tracks.entrySet()) {
            // Only the values are used and the keys are ignored. For example {a:"en", b:"fr",
            // c:"en"} gives [en, fr].
            if (!this.languages.contains(entry.getValue().toString())) {
                this.languages.add(entry.getValue().toString());
            }
        }
        // Sorting happens before the index search so that selectedIndex matches the row positions
        // the adapter will show.
        Collections.sort(this.languages, new SortComparator2(2, this));
        SharedPreferences sharedPrefs = requireActivity().getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE);
        try {
            String language = sharedPrefs.getString("selectedTrackLanguage", "");
            // The empty default skips the search, which leaves index 0.
            if (language != null && !language.isEmpty()) {
                for (int i2 = 0; i2 < this.languages.size(); i2++) {
                    if (this.languages.get(i2).equals(language)) {
                        this.selectedIndex = i2;
                        break;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.adapter = new OptionsAdapter(requireActivity(), this.languages, sharedPrefs, 2);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelectedPosition(this.selectedIndex);
        return this.rootView;
    }
}
