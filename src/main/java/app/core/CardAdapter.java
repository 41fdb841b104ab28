/*
 * Creates and binds focusable image cards for a recycler, with the card layout and binding rules
 * chosen by the viewType fixed at construction. createViewHolder wraps a card from createCardView,
 * and bindViewHolder fills it. Types 0 and 1 bind a MovieDetails as title, poster and optional
 * overview. Type 2 binds a BackdropImage path after a fixed base URL, and any other type loads a
 * KeyValuePair's value as an image URL. All images go through Glide with DiskCacheStrategy.DATA,
 * and a null or empty path falls back to a drawable resource.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CardAdapter extends RecyclerAdapter {
    /**
     * Chooses the layout, focus handler code and binding path. Values other than 0–2 all take the
     * default branches.
     */
    public final int viewType;
    public final Context context;
    /**
     * Multiplied by 5 to set the info area height in pixels on devices below Android P.
     */
    public final float scale;

    public CardAdapter(float scale, int viewType, Context context) {
        this.viewType = viewType;
        // Every branch stores the same two values, because final fields need assigning on each
        // path that returns. Any new case must set both fields.
        switch (viewType) {
            case 1:
                this.context = context;
                this.scale = scale;
                return;
            case 2:
                this.context = context;
                this.scale = scale;
                return;
            case 3:
                this.context = context;
                this.scale = scale;
                return;
            default:
                this.context = context;
                this.scale = scale;
        }
    }

    @Override
    public final AnimationState2 createViewHolder(ViewGroup parent) {
        // The parent is not used. The layout comes from createCardView, which switches on viewType
        // again.
        switch(viewType) {
            case 1: {
                CastCardView cardView = createCardView();
                return new AnimationState2(cardView);
            }
            case 2: {
                CastCardView cardView2 = createCardView();
                return new AnimationState2(cardView2);
            }
            case 3: {
                CastCardView cardView3 = createCardView();
                return new AnimationState2(cardView3);
            }
            default: {
                CastCardView cardView4 = createCardView();
                return new AnimationState2(cardView4);
            }
        }
    }

    @Override
    public final void bindViewHolder(AnimationState2 holder, Object item) {
        CastCardView cardView;
        // Types 0 and 1 need a MovieDetails item. Any other class throws ClassCastException here,
        // outside the try blocks.
        if (viewType == 0 || viewType == 1) {
            cardView = (CastCardView) holder.view;
            MovieDetails castItem = (MovieDetails) item;
            bindCastItem(castItem, cardView);
            return;
        } else if (viewType != 2) {
            DiskCacheStrategy staticQ = DiskCacheStrategy.DATA;
            cardView = (CastCardView) holder.view;
            // A null item returns with nothing cleared, so a recycled card keeps the image it
            // showed before.
            if (((KeyValuePair) item) == null) {
                return;
            }
            try {
                ImageView castLogo = ((ImageView) cardView.findViewById(R.id.movie_logo));
                try {
                    String imagePathForMovie6 = ((KeyValuePair) item).value;
                    RequestManager manager = Glide.with(this.context);
                    // The value is used as a full URL. For example, "" or null loads the trailer
                    // placeholder resource directly, while a URL shows that same placeholder
                    // during loading and on error.
                    RequestBuilder manager2 = (imagePathForMovie6 == null || imagePathForMovie6.isEmpty()) ? manager.load(R.drawable.trailer_place_holder) : 
                            (RequestBuilder) ((RequestBuilder) ((RequestBuilder) manager
                            .load(((KeyValuePair) item).value)
                            .diskCacheStrategy(staticQ))
                            .placeholder(R.drawable.trailer_place_holder))
                            .error(R.drawable.trailer_place_holder);
                    manager2.into(castLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // Type 2 path: the item must be a BackdropImage.
            DiskCacheStrategy staticQ = DiskCacheStrategy.DATA;
            cardView = (CastCardView) holder.view;
            if (((BackdropImage) item) == null) {
                return;
            }
            try {
                // The path is appended to the base URL with no separator added, so it must carry
                // its own leading slash if one is needed.
                String imagePathForMovie5 = ((BackdropImage) item).filePath;
                ImageView castLogo = ((ImageView) cardView.findViewById(R.id.movie_logo));
                try {
                    RequestManager manager = Glide.with(this.context);
                    // A missing path shows a no-media cover, but a failed or pending load shows
                    // the generic media placeholder, so the two cases look different.
                    RequestBuilder manager2 = (imagePathForMovie5 == null || imagePathForMovie5.isEmpty()) ? 
                            (RequestBuilder) manager.load(R.drawable.movies_no_media_cover) : (RequestBuilder) ((RequestBuilder) ((RequestBuilder) manager
                            .load("https://image.tmdb.org/t/p/w300" + imagePathForMovie5)
                            .diskCacheStrategy(staticQ))
                            .placeholder(R.drawable.media_place_holder))
                            .error(R.drawable.media_place_holder);
                    manager2.into(castLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final void releaseViewHolder(AnimationState2 holder) {
        CastCardView cardView = (CastCardView) holder.view;
    }

    /**
     * Fills a cast-style card. The overview line is shown only when the item has non-empty
     * overview text.
     */
    public final void bindCastItem(MovieDetails movieItem, CastCardView cardView) {
        DiskCacheStrategy staticQ = DiskCacheStrategy.DATA;
        // A null item leaves the card as it was, with its previous title, image and overview.
        if (movieItem == null) {
            return;
        }
        Integer intObj = R.drawable.cast_place_holder;
        try {
            ImageView poster = (ImageView) cardView.findViewById(R.id.movie_logo);
            TextView title = (TextView) cardView.findViewById(R.id.label);
            TextView overview = (TextView) cardView.findViewById(R.id.cast_character_tv);
            // Hidden first so that a reused card never shows the last item's overview. If the
            // Glide call throws, it stays hidden.
            overview.setVisibility(View.GONE);
            title.setText(movieItem.title);
            try {
                RequestManager manager = Glide.with(this.context);
                // For example, with posterUrl "" the boxed resource id goes to load(Integer) with
                // no placeholder chain. With a URL, the cast placeholder covers loading and
                // errors.
                RequestBuilder manager2 = (movieItem.posterUrl != null && !movieItem.posterUrl.isEmpty()) ?
                        (RequestBuilder) ((RequestBuilder) ((RequestBuilder) manager
                                .load(movieItem.posterUrl)
                                .diskCacheStrategy(staticQ))
                                .placeholder(R.drawable.cast_place_holder))
                                .error(R.drawable.cast_place_holder) :
                        manager.load(intObj);
                manager2.into(poster);

                // "Plays a detective" sets the text and shows the view, while null or "" hides it.
                if (movieItem.overview != null && !movieItem.overview.isEmpty()) {
                    overview.setText(movieItem.overview);
                    overview.setVisibility(View.VISIBLE);
                } else {
                    overview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a themed, focusable, transparent card whose inner layout depends on viewType and on
     * AppConfig.isPlaying, which picks the _tv layout when true. The focus handler code is
     * viewType plus 1 for types 0–2, and 4 otherwise.
     */
    public final CastCardView createCardView() {
        CastCardView cardView;
        switch (viewType ) {
            case 0: {
                cardView = new CastCardView(new ContextThemeWrapper(this.context, R.style.CustomImageCardTheme));
                cardView.setFocusable(true);

                // Read once and tested twice: card type 0 is set from Android P on, and the info
                // area is shrunk manually only before P.
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.P) {
                    cardView.setCardType(0);
                }

                cardView.setBackgroundColor(Color.TRANSPARENT);

                if (!AppConfig.isPlaying) {
                    // The layout is inflated with no parent, so its root's layout attributes are
                    // dropped and addView gives it default parameters.
                    cardView.addView(LayoutInflater.from(this.context).inflate(R.layout.castlayoutclassic, null));
                } else {
                    cardView.addView(LayoutInflater.from(this.context).inflate(R.layout.castlayoutclassic_tv, null));
                }

                // If the layout has no info_field, the resulting NullPointerException is caught
                // and the card is still returned with its full-height info area.
                if (sdkVersion < Build.VERSION_CODES.P) {
                    try {
                        cardView.setInfoAreaBackgroundColor(Color.TRANSPARENT);
                        View view = cardView.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // The int cast truncates: a scale of 2.0 gives 10 px, and 1.5 gives 7 px,
                        // not 7.5.
                        params.height = (int)(this.scale * 5.0f);
                        view.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Code 1 belongs to type 0. Each branch passes its own code with this adapter and
                // the card.
                cardView.setOnFocusChangeListener(new FocusHandler(1, this, cardView));
                break;
            }
            case 1: {
                cardView = new CastCardView(new ContextThemeWrapper(this.context, R.style.CustomImageCardTheme));
                cardView.setFocusable(true);

                int sdkVersion2 = Build.VERSION.SDK_INT;
                if (sdkVersion2 >= Build.VERSION_CODES.P) {
                    cardView.setCardType(0);
                }

                cardView.setBackgroundColor(Color.TRANSPARENT);
                // Same layouts as type 0, picked by a single expression: castlayoutclassic_tv when
                // isPlaying is true, otherwise castlayoutclassic.
                cardView.addView(LayoutInflater.from(this.context).inflate(!AppConfig.isPlaying ?
                        R.layout.castlayoutclassic : R.layout.castlayoutclassic_tv, null));

                if (sdkVersion2 < Build.VERSION_CODES.P) {
                    try {
                        cardView.setInfoAreaBackgroundColor(Color.TRANSPARENT);
                        View view = cardView.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = (int)(this.scale * 5.0f);
                        view.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cardView.setOnFocusChangeListener(new FocusHandler(2, this, cardView));
                break;
            }
            case 2: {
                cardView = new CastCardView(new ContextThemeWrapper(this.context, R.style.CustomImageCardTheme));
                cardView.setFocusable(true);

                int sdkVersion3 = Build.VERSION.SDK_INT;
                if (sdkVersion3 >= Build.VERSION_CODES.P) {
                    cardView.setCardType(0);
                }

                cardView.setBackgroundColor(Color.TRANSPARENT);
                // Type 2 uses the classic media layouts, which fit backdrop images rather than
                // cast entries.
                cardView.addView(LayoutInflater.from(this.context).inflate(
                        AppConfig.isPlaying ? R.layout.medialayoutclassic_tv : R.layout.medialayoutclassic, null));

                if (sdkVersion3 < Build.VERSION_CODES.P) {
                    try {
                        cardView.setInfoAreaBackgroundColor(Color.TRANSPARENT);
                        View view = cardView.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = (int)(this.scale * 5.0f);
                        view.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cardView.setOnFocusChangeListener(new FocusHandler(3, this, cardView));
                break;
            }
            // Type 3 and any other value use the plain media layouts and focus handler code 4.
            default: {
                cardView = new CastCardView(new ContextThemeWrapper(this.context, R.style.CustomImageCardTheme));
                cardView.setFocusable(true);

                int sdkVersion4 = Build.VERSION.SDK_INT;
                if (sdkVersion4 >= Build.VERSION_CODES.P) {
                    cardView.setCardType(0);
                }

                cardView.setBackgroundColor(Color.TRANSPARENT);
                cardView.addView(LayoutInflater.from(this.context).inflate(
                        AppConfig.isPlaying ? R.layout.medialayout_tv : R.layout.medialayout, null));

                if (sdkVersion4 < Build.VERSION_CODES.P) {
                    try {
                        cardView.setInfoAreaBackgroundColor(Color.TRANSPARENT);
                        View view = cardView.findViewById(R.id.info_field);
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = (int)(this.scale * 5.0f);
                        view.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cardView.setOnFocusChangeListener(new FocusHandler(4, this, cardView));
                break;
            }
        }

        // Every branch assigns cardView before breaking, so a card is always returned even if the
        // pre-P resize failed.
        return cardView;
    }
}
