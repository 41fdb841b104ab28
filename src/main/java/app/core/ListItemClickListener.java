/*
 * Clicks on the EPG listings screen. Mode 0 (day list) shows the programs of the clicked day in the
 * catch-up list. Mode 1 (catch-up list) opens the clicked program, when it has an archive, as an
 * Xtream timeshift stream of the screen's channel.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.EpgListingsActivity;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final EpgListingsActivity activity;
    public final int mode;

    public ListItemClickListener(EpgListingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        EpgListingsActivity activity = this.activity;
        try {
            if (mode == 0) {
                String day = (String) adapterView.getItemAtPosition(position);
                activity.catchupKey = day;
                activity.pendingItems.clear();
                for (Object item : activity.items) {
                    if (day.equals(((EpgProgram) item).day)) {
                        activity.pendingItems.add(item);
                    }
                }
                activity.programAdapter = new ProgramListAdapter(activity.pendingItems, activity);
                activity.catchupProgramList.setAdapter(activity.programAdapter);
                activity.catchupProgramList.requestFocus();
                return;
            }
            EpgProgram program = (EpgProgram) activity.pendingItems.get(position);
            if (!program.hasArchive) {
                return;
            }
            String url = AppConfig.searchQuery + "/timeshift/" + AppConfig.liveCategory + "/" + AppConfig.movieCategory + "/"
                    + program.durationMinutes + "/" + program.startStamp + "/" + activity.channelId + (activity.m3u8Format ? ".m3u8" : ".ts");
            activity.selectedProgramTime = program.startText + " - " + program.endText;
            activity.selectedProgramDuration = program.durationMinutes;
            activity.launchCatchupPlayer(url, program.description, program.title, program.startStamp, String.valueOf(program.durationMinutes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
