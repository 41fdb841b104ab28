/*
 * Builds each row of a list of names held in a Vector, inflating either a TV or a regular row
 * layout depending on AppConfig.isPlaying. In mode 0 the first two positions become fixed
 * favorites and history rows labelled from string resources, and later positions show their item
 * text; in any other mode every position shows its item text. Rows whose name
 * PMSRum32.isAdultContent accepts get a visible lock icon. Failures while building a row are
 * printed and swallowed, so the list keeps drawing.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class CategoryAdapter extends ArrayAdapter {
    /**
     * Chosen once at construction: 0 gives the collection layout with two fixed leading rows, and
     * any other value renders every item as a plain category row.
     */
    public final int mode;
    public final PMSRum32 rum;
    public final Context context;
    /**
     * The same Vector is handed to ArrayAdapter, so the row count the list asks for and the
     * items.get lookups in getView read one shared collection.
     */
    public final Vector items;

    public CategoryAdapter(PMSRum32 rum, Context context, Vector items, int i) {
        super(context, R.layout.f2_text_item_premium_movies, items);
        mode = i;
        this.rum = rum;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view parameter is never reused, so a fresh row is inflated on every call.
        // Starting at null means that if inflation throws, the outer catch prints the error and
        // null is returned for that row.
        View convertView = null;
        switch(mode) {
            case 0:
                //COLLECTION
                try{
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The flag is read on each call, so rows built before and after it changes can
                    // use different layouts.
                    if(AppConfig.isPlaying == true){
                        convertView = inflater.inflate(R.layout.f2_text_item_premium_movies_tv, viewGroup, false);
                    }else{
                        convertView = inflater.inflate(R.layout.f2_text_item_premium_movies, viewGroup, false);
                    }
                    TextView textView = (TextView) convertView.findViewById(R.id.cat_name);
                    ImageView imageAll = (ImageView) convertView.findViewById(R.id.all_icon);
                    ImageView imageFav = (ImageView) convertView.findViewById(R.id.fav_icon);
                    ImageView imageHist = (ImageView) convertView.findViewById(R.id.history_icon);
                    ImageView imageLock = (ImageView) convertView.findViewById(R.id.lock_icon);
                    ImageView imageBottomLine = (ImageView) convertView.findViewById(R.id.bottom_line_iv);
                    // Every icon is hidden first so that each row afterwards turns on only the
                    // icons its position calls for.
                    imageAll.setVisibility(View.GONE);
                    imageFav.setVisibility(View.GONE);
                    imageHist.setVisibility(View.GONE);
                    imageLock.setVisibility(View.GONE);
                    imageBottomLine.setVisibility(View.GONE);
                    // In this mode the Vector entries at positions 0 and 1 are never shown; for
                    // example a Vector of five names yields the favorites and history labels
                    // followed by the third to fifth names.
                    if (i == 0){ //FAVORITES
                        imageFav.setVisibility(View.VISIBLE);
                        String name = context.getResources().getString(R.string.my_collection);
                        textView.setText(name);
                    }else if(i == 1){ //HISTORY
                        imageBottomLine.setVisibility(View.VISIBLE);
                        imageHist.setVisibility(View.VISIBLE);
                        String name = context.getResources().getString(R.string.history);
                        textView.setText(name);
                    }else{
                        // If the entry is not a CharSequence the cast throws and the outer catch
                        // ends the row without its text set and with all icons hidden.
                        textView.setText((CharSequence) items.get(i));
                        // Kept separate so a failure in the adult check only leaves the lock
                        // hidden while the name already set stays visible.
                        try{
                            String name = (String) items.get(i);
                            if(rum.isAdultContent(name)){
                                imageLock.setVisibility(View.VISIBLE);
                            }else{
                                imageLock.setVisibility(View.GONE);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return convertView;
            // Every mode other than 0 lands here, where positions 0 and 1 get no special treatment
            // and each row shows its own item and lock state.
            default:
                //CATEGORY
                try{
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if(AppConfig.isPlaying == true){
                        convertView = inflater.inflate(R.layout.f2_text_item_premium_movies_tv, viewGroup, false);
                    }else{
                        convertView = inflater.inflate(R.layout.f2_text_item_premium_movies, viewGroup, false);
                    }
                    TextView textView = (TextView) convertView.findViewById(R.id.cat_name);
                    ImageView imageAll = (ImageView) convertView.findViewById(R.id.all_icon);
                    ImageView imageFav = (ImageView) convertView.findViewById(R.id.fav_icon);
                    ImageView imageHist = (ImageView) convertView.findViewById(R.id.history_icon);
                    ImageView imageLock = (ImageView) convertView.findViewById(R.id.lock_icon);
                    ImageView imageBottomLine = (ImageView) convertView.findViewById(R.id.bottom_line_iv);
                    imageAll.setVisibility(View.GONE);
                    imageFav.setVisibility(View.GONE);
                    imageHist.setVisibility(View.GONE);
                    imageLock.setVisibility(View.GONE);
                    imageBottomLine.setVisibility(View.GONE);
                    textView.setText((CharSequence) items.get(i));
                    try{
                        String name = (String) items.get(i);
                        if(rum.isAdultContent(name)){
                            imageLock.setVisibility(View.VISIBLE);
                        }else{
                            imageLock.setVisibility(View.GONE);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return convertView;
        }
    }
}
