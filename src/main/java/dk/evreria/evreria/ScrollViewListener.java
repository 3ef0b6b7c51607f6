package dk.evreria.evreria;

/**
 * Told by ScrollViewExt each time it scrolls.
 */
public interface ScrollViewListener {

	void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
