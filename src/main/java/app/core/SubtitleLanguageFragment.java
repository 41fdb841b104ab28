/*
 * Screen listing subtitle languages in a single-column list, with "Disable" always first. The
 * entries are the distinct values saved in the "App_Tracks_Pref" preferences, sorted by
 * SortComparator2. The previously chosen language is read from "SubtitleTrackPref" and
 * preselected, and the adapter receives that same preferences object.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.CustomerLV.PrefAudioTrackLv;
import com.syralix.appforcepro.R;

import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import androidx.fragment.app.Fragment;

public class SubtitleLanguageFragment extends Fragment {
    public PrefAudioTrackLv trackList;
    public View rootView;
    public OptionsAdapter adapter;
    public final Vector languages = new Vector<>();
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the TV layout while AppConfig.isPlaying is set; both layouts must contain the
        // custom_lv list.
        int layout = AppConfig.isPlaying ? R.layout.fragment_subtitle_languages_tv : R.layout.fragment_subtitle_languages;
        this.rootView = inflater.inflate(layout, container, false);
        this.trackList = (PrefAudioTrackLv) rootView.findViewById(R.id.custom_lv);
        this.trackList.setNumColumns(1);
        this.selectedIndex = 0;
        this.trackList.setOnUnhandledKeyListener(new ViewEventDelegate(22, this));
        ListHolder.attach(this.trackList).listener = new MultiListener(10, this);
        // Cleared because the view can be recreated on the same fragment instance, which would
        // otherwise duplicate entries.
        this.languages.clear();

        SharedPreferences trackPref = requireActivity().getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : trackPref.getAll().entrySet()) {
            // Keeps only the first occurrence of each value; for example stored values "fr", "en",
            // "fr" yield two entries.
            if (!this.languages.contains(entry.getValue().toString())) {
                this.languages.add(entry.getValue().toString());
            }
        }
        Collections.sort(this.languages, new SortComparator2(3, this));
        // Inserted after sorting so it stays at index 0 regardless of the comparator.
        this.languages.add(0, "Disable");
        SharedPreferences subtitleTrackPref = requireActivity().getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE);
        try {
            // Defaults to "Disable", which matches index 0; a saved language missing from the list
            // also leaves index 0. A non-string stored value makes getString throw, which the
            // catch reports.
            String savedLang = subtitleTrackPref.getString("selectedSubTitleLanguage", "Disable");
            if (savedLang != null && !savedLang.isEmpty()) {
                for (int i = 0; i < languages.size(); i++) {
                    if (((String) this.languages.get(i)).equals(savedLang)) {
                        this.selectedIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter = new OptionsAdapter(requireActivity(), this.languages, subtitleTrackPref, 9);
        this.trackList.setAdapter(this.adapter);
        // Applied after setAdapter so the position refers to the populated list.
        this.trackList.setSelectedPosition(this.selectedIndex);
        return this.rootView;
    }

}
