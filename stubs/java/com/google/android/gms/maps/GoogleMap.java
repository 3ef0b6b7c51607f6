// Stand-in for Google Maps' GoogleMap (play-services-maps is not available). It draws no map:
// each marker is an ImageView of its icon in the fragment's container, and the info window is
// one more view there. Camera updates and the my-location flag are only kept.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Unlike Google Maps, this stub ignores marker positions and camera updates. When both adapter
 * methods return null it shows no info window, where Google Maps shows its default one.
 * setMyLocationEnabled only keeps the flag, while Google Maps throws SecurityException without
 * location permission. The loaded callback is posted to the container, with no rendering awaited.
 */
public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup container;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;
    private boolean myLocationEnabled;
    private CameraUpdate camera;

    GoogleMap(ViewGroup container) {
        this.container = container;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this);
        ImageView view = new ImageView(container.getContext());
        if (options.getIcon() != null) {
            view.setImageResource(options.getIcon().getResourceId());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        container.addView(view);
        return marker;
    }

    /** Called by Marker.showInfoWindow(): builds the window with the adapter and shows it. */
    public void showInfoWindow(final Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (infoWindow != null) {
            container.removeView(infoWindow);
            infoWindow = null;
        }
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        container.addView(view);
        infoWindow = view;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Calls back once the container has been laid out (posted to its message queue). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }
}
