package app.core;

import java.io.Serializable;

/**
 * One profile picture of an actor: the full image URL.
 */
public final class ActorItem implements Serializable {
    public final String imageUrl;

    public ActorItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
