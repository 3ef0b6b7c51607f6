// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not available): its view is
// a plain vertical LinearLayout, and getMap() gives a GoogleMap that shows markers and info
// windows as child views of it. No map is drawn.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(container);
        return container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** The map, or null while the fragment has no view. */
    public GoogleMap getMap() {
        return getView() == null ? null : map;
    }
}
