package dk.evreria.evreria;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Start-up survey: gender, age and postcode, kept as the preferences Gender, Age and Zip that
 * GoogleAnalyticsTracking sends. GoogleAnalyticLogged stops MainActivity from opening it again.
 */
public class Startup_page extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup_page);
	}

	/**
	 * Click handler named in the layout.
	 */
	public void Gem(View view) {
		RadioGroup rgGender = (RadioGroup) findViewById(R.id.rgGender);
		RadioButton gender = (RadioButton) findViewById(rgGender.getCheckedRadioButtonId());

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("Gender", gender == null ? "" : gender.getText().toString());
		edit.putString("Age", ((EditText) findViewById(R.id.txtAge)).getText().toString());
		edit.putString("Zip", ((EditText) findViewById(R.id.txtZip)).getText().toString());
		edit.putString("GoogleAnalyticLogged", "true");
		edit.commit();

		finish();
	}
}
