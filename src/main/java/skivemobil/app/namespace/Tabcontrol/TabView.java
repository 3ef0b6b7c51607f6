package skivemobil.app.namespace.Tabcontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A tab bar: one button a tab under the screen's own layout. A press starts the tab's screen
 * with its position as the TabIndex extra.
 */
public class TabView {

	private Activity context;
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<Intent> intents = new ArrayList<Intent>();
	private int backgroundID;
	private int currentView;

	public TabView(Activity context) {
		this.context = context;
	}

	public void addTab(String title, Intent intent) {
		titles.add(title);
		intents.add(intent);
	}

	public void setBackgroundID(int backgroundID) {
		this.backgroundID = backgroundID;
	}

	public void setCurrentView(int currentView) {
		this.currentView = currentView;
	}

	/**
	 * The current view's layout, inflated with the activity's own inflater, over the tab bar. The
	 * tab at tabIndex is drawn selected; an index with no tab marks none.
	 */
	public View render(int tabIndex) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		View content = context.getLayoutInflater().inflate(currentView, root, false);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		for (int i = 0; i < titles.size(); i++) {
			Button tab = new Button(context);
			tab.setText(titles.get(i));
			tab.setBackgroundResource(backgroundID);
			tab.setSelected(i == tabIndex);
			final Intent intent = new Intent(intents.get(i)).putExtra("TabIndex", "" + i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(intent);
				}
			});
			bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(bar);
		return root;
	}
}
