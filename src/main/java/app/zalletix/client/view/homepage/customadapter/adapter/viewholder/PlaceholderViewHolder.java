/*
 * Holds no fields or behaviour, and constructing it changes no state.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import com.dodola.rocoo.Hack;

public class PlaceholderViewHolder {
    public PlaceholderViewHolder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



}
