/*
 * A Glide target that paints the background of one of twenty-five screen classes, picked by an
 * integer kind passed with the screen object to the constructor. While a load is running, or after
 * it has failed, the chosen view gets a solid color. When the image arrives, onResourceReady
 * passes it to setBackgroundDrawable, which makes it the background of that same view. All three
 * switches cast target to the class that kind stands for, so the kind and object given to the
 * constructor must agree. The class holds no other state.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.syralix.appforcepro.AccountExpireNewActivity;
import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.EPGOfWeekMobileActivity;
import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.MoviesM3uDetailActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.TvGuideActivity;
import com.syralix.appforcepro.TvSeriesDetailActivity;
import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;
import com.syralix.appforcepro.Vivaiop64New;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.syralix.appforcepro.m3u_multiscreen;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// Loads a drawable into the background view of the screen selected by kind,
// falling back to a plain background color.
public final class BackgroundApplier extends CustomTarget {
    /**
     * Selects both the screen class and the view inside it. Values 0 to 23 have their own case;
     * any other value, negative or 24 and up, falls to the default m3u_multiscreen case.
     */
    public final int kind;

    /**
     * Glide calls this when the request begins. The placeholder drawable is ignored, and the view
     * gets a color resolved through ContextCompat, with the target itself as the Context. The
     * solid color shows until onResourceReady replaces it with the image.
     */
    @Override
    public final void onLoadStarted(Drawable placeHolderDrawable){
        // If the target's class does not match its kind, the cast in the chosen case throws
        // ClassCastException. For example, kind 3 with a TvGuideActivity fails before any color is
        // set.
        switch (kind) {

            // The field painted depends on the kind. Kinds 0, 5, 23 and the default use
            // backgroundView; 1 to 3 use mainLayout; 6 uses topRelativeLayout; 14 uses rootLayout;
            // all others use topLayout.
            case 0: {
                AccountExpireNewActivity accountExpireNewActivity = (AccountExpireNewActivity) target;
                // ContextCompat.getColor returns the resolved ARGB int. setBackgroundColor then
                // sets it as a plain color background in place of any drawable the view had.
                accountExpireNewActivity.backgroundView.setBackgroundColor(ContextCompat.getColor(accountExpireNewActivity, R.color.colorSettingBackground));
                break;
            }

            case 1: {
                CUPSMwax43 cupsMwax43 = (CUPSMwax43) target;
                cupsMwax43.mainLayout.setBackgroundColor(ContextCompat.getColor(cupsMwax43, R.color.colorSettingBackground));
                break;
            }

            // Kinds 2 and 3 share the mainLayout field name with kind 1. Each screen class must
            // expose that field under that name for these casts to compile.
            case 2: {
                CatchUpTvActivity catchUpTvActivity = (CatchUpTvActivity) target;
                catchUpTvActivity.mainLayout.setBackgroundColor(ContextCompat.getColor(catchUpTvActivity, R.color.colorSettingBackground));
                break;
            }

            case 3: {
                EPGOfWeekMobileActivity epgOfWeekMobileActivity = (EPGOfWeekMobileActivity) target;
                epgOfWeekMobileActivity.mainLayout.setBackgroundColor(ContextCompat.getColor(epgOfWeekMobileActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 4 is the only kind that uses R.color.black. Kinds 13 and 15 use
            // R.color.colorBlack, and every other kind uses colorSettingBackground.
            case 4: {
                EpgListingsActivity epgListingsActivity = (EpgListingsActivity) target;
                epgListingsActivity.topLayout.setBackgroundColor(ContextCompat.getColor(epgListingsActivity, R.color.black));
                break;
            }

            case 5: {
                M3uNsMultiscreenActivity m3uNsMultiscreenActivity = (M3uNsMultiscreenActivity) target;
                m3uNsMultiscreenActivity.backgroundView.setBackgroundColor(ContextCompat.getColor(m3uNsMultiscreenActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 6 is the only kind that paints a field named topRelativeLayout, in all three
            // switches.
            case 6: {
                ExoMobileChannelsActivity exoMobileChannelsActivity = (ExoMobileChannelsActivity) target;
                exoMobileChannelsActivity.topRelativeLayout.setBackgroundColor(ContextCompat.getColor(exoMobileChannelsActivity, R.color.colorSettingBackground));
                break;
            }

            case 7: {
                MoviesM3uDetailActivity moviesM3uDetailActivity = (MoviesM3uDetailActivity) target;
                moviesM3uDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesM3uDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 8: {
                MoviesMobileActivity moviesMobileActivity = (MoviesMobileActivity) target;
                moviesMobileActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesMobileActivity, R.color.colorSettingBackground));
                break;
            }

            case 9: {
                SeriesMobileActivity seriesMobileActivity = (SeriesMobileActivity) target;
                seriesMobileActivity.topLayout.setBackgroundColor(ContextCompat.getColor(seriesMobileActivity, R.color.colorSettingBackground));
                break;
            }

            case 10: {
                TvSeriesMobileDetailActivity tvSeriesMobileDetailActivity = (TvSeriesMobileDetailActivity) target;
                tvSeriesMobileDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesMobileDetailActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 11 is the only target that is a fragment rather than an activity.
            // requireActivity() throws IllegalStateException if the fragment is not attached to an
            // activity when Glide calls back.
            case 11: {
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) target;
                movieDetailFragment.topLayout.setBackgroundColor(ContextCompat.getColor(movieDetailFragment.requireActivity(), R.color.colorSettingBackground));
                break;
            }

            case 12: {
                MoviesNewVivaDetailActivity moviesNewVivaDetailActivity = (MoviesNewVivaDetailActivity) target;
                moviesNewVivaDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesNewVivaDetailActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 13, like kind 15, uses colorBlack here rather than the settings color. The
            // matching case in onLoadFailed uses the same color.
            case 13: {
                M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) target;
                m3uClassicTvPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uClassicTvPlayerActivity, R.color.colorBlack));
                break;
            }

            // Kind 14 is the only kind that paints rootLayout.
            case 14: {
                M3uNormalMoviesActivity m3uNormalMoviesActivity = (M3uNormalMoviesActivity) target;
                m3uNormalMoviesActivity.rootLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalMoviesActivity, R.color.colorSettingBackground));
                break;
            }

            case 15: {
                M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = (M3uNormalTvPlayerActivity) target;
                m3uNormalTvPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalTvPlayerActivity, R.color.colorBlack));
                break;
            }

            case 16: {
                M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity = (M3uNormalTvSeriesActivity) target;
                m3uNormalTvSeriesActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalTvSeriesActivity, R.color.colorSettingBackground));
                break;
            }

            case 17: {
                RadioPlayerActivity radioPlayerActivity = (RadioPlayerActivity) target;
                radioPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(radioPlayerActivity, R.color.colorSettingBackground));
                break;
            }

            case 18: {
                StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity = (StalkerTvSeriesDetailActivity) target;
                stalkerTvSeriesDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(stalkerTvSeriesDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 19: {
                TvGuideActivity tvGuideActivity = (TvGuideActivity) target;
                tvGuideActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvGuideActivity, R.color.colorSettingBackground));
                break;
            }

            case 20: {
                TvSeriesDetailActivity tvSeriesDetailActivity = (TvSeriesDetailActivity) target;
                tvSeriesDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 21: {
                TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity = (TvSeriesOldStalkerDetailActivity) target;
                tvSeriesOldStalkerDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesOldStalkerDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 22: {
                Vivaiop64New vivaiop64New = (Vivaiop64New) target;
                vivaiop64New.topLayout.setBackgroundColor(ContextCompat.getColor(vivaiop64New, R.color.colorSettingBackground));
                break;
            }

            // Kind 23 is the last explicit case. Kind 24 and above already mean m3u_multiscreen
            // through the default, so a new screen needs its own case in all three switches before
            // its number is used.
            case 23: {
                channels_list_for_multiscreen channelsList = (channels_list_for_multiscreen) target;
                channelsList.backgroundView.setBackgroundColor(ContextCompat.getColor(channelsList, R.color.colorSettingBackground));
                break;
            }

            // Catches every value outside 0 to 23. The target is cast to m3u_multiscreen whatever
            // the kind was, so an unexpected kind paired with another screen fails here.
            default: {
                m3u_multiscreen multiscreen = (m3u_multiscreen) target;
                multiscreen.backgroundView.setBackgroundColor(ContextCompat.getColor(multiscreen, R.color.colorSettingBackground));
                break;
            }

        }
    }

    /**
     * Repeats onLoadStarted case for case, with the same colors and the same ignored
     * drawable. A new kind has to be added here, in onLoadStarted and in
     * setBackgroundDrawable under the same number, or the three paths will cast target to
     * different classes.
     */
    @Override
    public final void onLoadFailed(Drawable placeHolderDrawable){
        // Glide calls this when the request fails. Because the colors match onLoadStarted case for
        // case, a failed load leaves the view looking as it did while loading.
        switch (kind) {

            case 0: {
                AccountExpireNewActivity accountExpireNewActivity = (AccountExpireNewActivity) target;
                accountExpireNewActivity.backgroundView.setBackgroundColor(ContextCompat.getColor(accountExpireNewActivity, R.color.colorSettingBackground));
                break;
            }

            case 1: {
                CUPSMwax43 cupsMwax43 = (CUPSMwax43) target;
                cupsMwax43.mainLayout.setBackgroundColor(ContextCompat.getColor(cupsMwax43, R.color.colorSettingBackground));
                break;
            }

            case 2: {
                CatchUpTvActivity catchUpTvActivity = (CatchUpTvActivity) target;
                catchUpTvActivity.mainLayout.setBackgroundColor(ContextCompat.getColor(catchUpTvActivity, R.color.colorSettingBackground));
                break;
            }

            case 3: {
                EPGOfWeekMobileActivity epgOfWeekMobileActivity = (EPGOfWeekMobileActivity) target;
                epgOfWeekMobileActivity.mainLayout.setBackgroundColor(ContextCompat.getColor(epgOfWeekMobileActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 4 again uses R.color.black. Changing it here but not in onLoadStarted would
            // make the loading and failed states differ for this screen.
            case 4: {
                EpgListingsActivity epgListingsActivity = (EpgListingsActivity) target;
                epgListingsActivity.topLayout.setBackgroundColor(ContextCompat.getColor(epgListingsActivity, R.color.black));
                break;
            }

            case 5: {
                M3uNsMultiscreenActivity m3uNsMultiscreenActivity = (M3uNsMultiscreenActivity) target;
                m3uNsMultiscreenActivity.backgroundView.setBackgroundColor(ContextCompat.getColor(m3uNsMultiscreenActivity, R.color.colorSettingBackground));
                break;
            }

            case 6: {
                ExoMobileChannelsActivity exoMobileChannelsActivity = (ExoMobileChannelsActivity) target;
                exoMobileChannelsActivity.topRelativeLayout.setBackgroundColor(ContextCompat.getColor(exoMobileChannelsActivity, R.color.colorSettingBackground));
                break;
            }

            case 7: {
                MoviesM3uDetailActivity moviesM3uDetailActivity = (MoviesM3uDetailActivity) target;
                moviesM3uDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesM3uDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 8: {
                MoviesMobileActivity moviesMobileActivity = (MoviesMobileActivity) target;
                moviesMobileActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesMobileActivity, R.color.colorSettingBackground));
                break;
            }

            case 9: {
                SeriesMobileActivity seriesMobileActivity = (SeriesMobileActivity) target;
                seriesMobileActivity.topLayout.setBackgroundColor(ContextCompat.getColor(seriesMobileActivity, R.color.colorSettingBackground));
                break;
            }

            case 10: {
                TvSeriesMobileDetailActivity tvSeriesMobileDetailActivity = (TvSeriesMobileDetailActivity) target;
                tvSeriesMobileDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesMobileDetailActivity, R.color.colorSettingBackground));
                break;
            }

            // As in onLoadStarted, the fragment's host activity rather than the fragment
            // resolves the color.
            case 11: {
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) target;
                movieDetailFragment.topLayout.setBackgroundColor(ContextCompat.getColor(movieDetailFragment.requireActivity(), R.color.colorSettingBackground));
                break;
            }

            case 12: {
                MoviesNewVivaDetailActivity moviesNewVivaDetailActivity = (MoviesNewVivaDetailActivity) target;
                moviesNewVivaDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(moviesNewVivaDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 13: {
                M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) target;
                // Same colorBlack choice as in onLoadStarted, and it must change together
                // with it.
                m3uClassicTvPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uClassicTvPlayerActivity, R.color.colorBlack));
                break;
            }

            case 14: {
                M3uNormalMoviesActivity m3uNormalMoviesActivity = (M3uNormalMoviesActivity) target;
                m3uNormalMoviesActivity.rootLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalMoviesActivity, R.color.colorSettingBackground));
                break;
            }

            // Kind 15 uses colorBlack, the same as its onLoadStarted case.
            case 15: {
                M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = (M3uNormalTvPlayerActivity) target;
                m3uNormalTvPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalTvPlayerActivity, R.color.colorBlack));
                break;
            }

            case 16: {
                M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity = (M3uNormalTvSeriesActivity) target;
                m3uNormalTvSeriesActivity.topLayout.setBackgroundColor(ContextCompat.getColor(m3uNormalTvSeriesActivity, R.color.colorSettingBackground));
                break;
            }

            case 17: {
                RadioPlayerActivity radioPlayerActivity = (RadioPlayerActivity) target;
                radioPlayerActivity.topLayout.setBackgroundColor(ContextCompat.getColor(radioPlayerActivity, R.color.colorSettingBackground));
                break;
            }

            case 18: {
                StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity = (StalkerTvSeriesDetailActivity) target;
                stalkerTvSeriesDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(stalkerTvSeriesDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 19: {
                TvGuideActivity tvGuideActivity = (TvGuideActivity) target;
                tvGuideActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvGuideActivity, R.color.colorSettingBackground));
                break;
            }

            case 20: {
                TvSeriesDetailActivity tvSeriesDetailActivity = (TvSeriesDetailActivity) target;
                tvSeriesDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 21: {
                TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity = (TvSeriesOldStalkerDetailActivity) target;
                tvSeriesOldStalkerDetailActivity.topLayout.setBackgroundColor(ContextCompat.getColor(tvSeriesOldStalkerDetailActivity, R.color.colorSettingBackground));
                break;
            }

            case 22: {
                Vivaiop64New vivaiop64New = (Vivaiop64New) target;
                vivaiop64New.topLayout.setBackgroundColor(ContextCompat.getColor(vivaiop64New, R.color.colorSettingBackground));
                break;
            }

            case 23: {
                channels_list_for_multiscreen channelsList = (channels_list_for_multiscreen) target;
                channelsList.backgroundView.setBackgroundColor(ContextCompat.getColor(channelsList, R.color.colorSettingBackground));
                break;
            }

            // Same fallback as onLoadStarted: any kind outside 0 to 23 is treated as an
            // m3u_multiscreen target.
            default: {
                m3u_multiscreen multiscreen = (m3u_multiscreen) target;
                multiscreen.backgroundView.setBackgroundColor(ContextCompat.getColor(multiscreen, R.color.colorSettingBackground));
                break;
            }

        }
    }

    /**
     * Does nothing. When Glide clears the request, whatever background was last set, color or
     * image, stays on the view.
     */
    @Override
    public final void onLoadCleared(Drawable paramDrawable) {}

    /**
     * Glide's success callback. The resource is cast to Drawable, so this target only fits
     * requests that deliver a Drawable. The transition is not used, so the image replaces the
     * color at once.
     */
    @Override
    public final void onResourceReady(Object resource, Transition glideTransition) {
        setBackgroundDrawable((Drawable) resource);
    }



    /**
     * Sets the drawable as the background of the view chosen by kind, replacing the loading color.
     * The method is public, so a caller can set a background directly without a Glide request. A
     * null drawable removes the view's background, as View.setBackground does.
     */
    public final void setBackgroundDrawable(Drawable drawable) {
        // Uses the same kind-to-class and kind-to-field mapping as the two color switches. For
        // example, kind 14 reaches rootLayout of M3uNormalMoviesActivity in all three.
        switch (kind) {

            case 0: {
                ((AccountExpireNewActivity) target).backgroundView.setBackground(drawable);
                break;
            }

            case 1: {
                ((CUPSMwax43) target).mainLayout.setBackground(drawable);
                break;
            }

            case 2: {
                ((CatchUpTvActivity) target).mainLayout.setBackground(drawable);
                break;
            }

            case 3: {
                ((EPGOfWeekMobileActivity) target).mainLayout.setBackground(drawable);
                break;
            }

            case 4: {
                ((EpgListingsActivity) target).topLayout.setBackground(drawable);
                break;
            }

            case 5: {
                ((M3uNsMultiscreenActivity) target).backgroundView.setBackground(drawable);
                break;
            }

            case 6: {
                ((ExoMobileChannelsActivity)target).topRelativeLayout.setBackground(drawable);

                break;
            }

            case 7: {
                ((MoviesM3uDetailActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 8: {
                ((MoviesMobileActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 9:{
                ((SeriesMobileActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 10:{
                ((TvSeriesMobileDetailActivity)target).topLayout.setBackground(drawable);

                break;
            }

            // Unlike the color paths for kind 11, this case calls no requireActivity(), since
            // setting a drawable needs no Context.
            case 11:{
                ((MovieDetailFragment)target).topLayout.setBackground(drawable);

                break;
            }

            case 12:{
                ((MoviesNewVivaDetailActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 13:{
                ((M3uClassicTvPlayerActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 14:{
                ((M3uNormalMoviesActivity)target).rootLayout.setBackground(drawable);

                break;
            }

            case 15:{
                ((M3uNormalTvPlayerActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 16:{
                ((M3uNormalTvSeriesActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 17:{
                ((RadioPlayerActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 18:{
                ((StalkerTvSeriesDetailActivity)target).topLayout.setBackground(drawable);

                break;
            }

            case 19: {
                ((TvGuideActivity) target).topLayout.setBackground(drawable);
                break;
            }

            case 20: {
                ((TvSeriesDetailActivity) target).topLayout.setBackground(drawable);
                break;
            }

            case 21: {
                ((TvSeriesOldStalkerDetailActivity) target).topLayout.setBackground(drawable);
                break;
            }

            case 22: {
                ((Vivaiop64New) target).topLayout.setBackground(drawable);
                break;
            }

            // Kind 23 sets backgroundView of channels_list_for_multiscreen, the same field its
            // color cases paint.
            case 23:{
                ((channels_list_for_multiscreen) target).backgroundView.setBackground(drawable);

                break;
            }

            // Every kind outside 0 to 23 lands here and sets backgroundView of the m3u_multiscreen
            // target.
            default:{
                ((m3u_multiscreen) target).backgroundView.setBackground(drawable);

                break;
            }

        }
    }



    /**
     * Calls CustomTarget's no-argument constructor, which asks Glide for the image at its original
     * size. Kind and target are stored as given and not checked against each other; a mismatch
     * only shows up as a ClassCastException in the first callback.
     */
    public BackgroundApplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The screen whose view is painted, held as Object and cast in each callback according to
     * kind. It stays referenced for as long as this target object is.
     */
    public final Object target;
}
