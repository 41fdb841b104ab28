/*
 * Fetches programme-guide data for one stream on a worker thread, using the activity's
 * epgStart/epgEnd window. It stores the data on the channel, sets the channel title, applies the
 * data to the activity and posts a UI-thread task that receives this loader. It then takes the
 * next id from the shared ItemRegistry.history queue and, after loadDelay, starts a fresh loader
 * thread for that channel, so one loader walks the queue one item at a time. Mode 0 also honours
 * the activity's stopLoading flag. Any other mode skips that check and chains with mode 1.
 */
package app.core;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import java.util.LinkedList;
import java.util.Vector;

public final class ChannelInfoLoader implements Runnable
{
    /**
     * Assigned before the UI task is posted with this loader as its argument, so that task can
     * read the loaded data.
     */
    public EpgData res;
    // 0: honours the multiscreen stop flag; any other value loads without checking it
    public final int mode;
    public final channels_list_for_multiscreen activity;
    public final String streamId;
    public final Channel2 channel;

    public ChannelInfoLoader(channels_list_for_multiscreen activity, String streamId, Channel2 channel, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.streamId = streamId;
        this.channel = channel;
    }

    public void run()
    {
        switch (this.mode)
        {
            case 0:
                try
                {
                    // Checked only once, at the start. A loader already past this point finishes
                    // its fetch and can still chain to the next one.
                    if (this.activity.stopLoading)
                        return;

                    this.res = ApiClient.loadEpg(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.streamId, this.activity.epgStart, this.activity.epgEnd);
                    // A null response ends the chain here, and the remaining queued ids are not
                    // polled.
                    if (this.res == null) return;
                    this.channel.category = this.res;
                    Vector programs = this.res.programs;
                    // Example: an empty programs list sets the title to the localized
                    // no-information string. Otherwise the title is the first entry's title.
                    this.channel.title = !programs.isEmpty() ? ((PageItem) programs.get(0)).title : this.activity.getResources().getString(R.string.no_information);
                    channels_list_for_multiscreen.applyEpg(this.activity, this.res, this.channel);
                    this.activity.runOnUiThread(new ChannelSwitchTask2(this, 10));

                    // continue with the next queued channel, if any
                    LinkedList history = ItemRegistry.history;
                    if (history.isEmpty()) return;
                    // poll() removes the head. Each id taken here is consumed by this chain
                    // whether or not a loader is started for it.
                    String nextId = (String) history.poll();
                    // Both a null entry and the literal text "null" end the chain.
                    if (nextId == null || "null".equals(nextId)) return;
                    Channel2 next = Channel2.findByNumber(nextId);
                    // The pause check comes after the poll, so the id just removed is not loaded
                    // when the queue is paused.
                    if (this.activity.queuePaused)
                        return;

                    try
                    {
                        // Spaces successive fetches by loadDelay milliseconds on this worker
                        // thread. An interrupted sleep is printed and the chain continues.
                        Thread.sleep(this.activity.loadDelay);
                    }
                    catch (Exception sleepException)
                    {
                        sleepException.printStackTrace();
                    }
                    // The next loader keeps mode 0, so the stopLoading check applies to the whole
                    // chain. A null result from findByNumber raises an exception that the outer
                    // catch prints, ending the chain.
                    new Thread(new ChannelInfoLoader(this.activity, "" + next.id, next, 0)).start();
                }
                catch (Exception loadException)
                {
                    // Any failure, network or otherwise, is printed and stops this chain without
                    // starting the next loader.
                    loadException.printStackTrace();
                }
                return;
            // Same sequence as mode 0 without the stopLoading check. The UI task gets code 11
            // instead of 10.
            default:
                try
                {
                    this.res = ApiClient.loadEpg(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.streamId, this.activity.epgStart, this.activity.epgEnd);
                    if (this.res == null)
                    {
                        return;
                    }
                    this.channel.category = this.res;
                    Vector programs = this.res.programs;
                    this.channel.title = (!programs.isEmpty() ? ((PageItem) programs.get(0)).title : this.activity.getResources().getString(R.string.no_information));
                    channels_list_for_multiscreen.applyEpg(this.activity, this.res, this.channel);
                    this.activity.runOnUiThread(new ChannelSwitchTask2(this, 11));

                    // continue with the next queued channel, if any
                    LinkedList history = ItemRegistry.history;
                    if (history.isEmpty()) return;
                    String nextId = (String) history.poll();
                    if (nextId == null || "null".equals(nextId)) return;
                    Channel2 pair = Channel2.findByNumber(nextId);
                    if (this.activity.queuePaused)
                    {
                        return;
                    }
                    try
                    {
                        Thread.sleep(this.activity.loadDelay);
                    }
                    catch (Exception sleepException)
                    {
                        sleepException.printStackTrace();
                    }
                    // Chains with mode 1 whatever this loader's own mode was, so the stopLoading
                    // check is never reintroduced.
                    new Thread(new ChannelInfoLoader(this.activity, "" + pair.id, pair, 1)).start();
                }
                catch (Exception loadException)
                {
                    loadException.printStackTrace();
                }
                return;
        }
    }
}
