/*
 * Rows of the catch-up program list of the EPG listings screen: the program's clock times and its
 * title, in the short EPG row layout (the _tv one during playback).
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class ProgramListAdapter extends ArrayAdapter {
    public final Vector programs;
    public final EpgListingsActivity activity;

    public ProgramListAdapter(Vector programs, EpgListingsActivity activity) {
        super(activity, R.layout.short_epg_pro_layout, programs);
        this.programs = programs;
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(AppConfig.isPlaying ? R.layout.short_epg_pro_layout_tv : R.layout.short_epg_pro_layout, parent, false);
        }
        EpgProgram program = (EpgProgram) programs.get(position);
        ((TextView) row.findViewById(R.id.prog_time)).setText(program.startText + " - " + program.endText);
        ((TextView) row.findViewById(R.id.prog_name)).setText(program.title);
        return row;
    }
}
