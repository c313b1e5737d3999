/*
 * Declares a final class whose one constructor takes a Context and keeps no state.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics;

import android.content.Context;

public final class FacebookAnalytics {
    public FacebookAnalytics(Context context) {
    }
}
