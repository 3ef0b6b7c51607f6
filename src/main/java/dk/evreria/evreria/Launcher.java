package dk.evreria.evreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Start screen: MainActivity reads its TabIndex extra without a null check, so this opens it on
 * the PROGRAM tab and closes.
 */
public class Launcher extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent program = new Intent(this, MainActivity.class);
		program.putExtra("TabIndex", "0");
		startActivity(program);
		finish();
	}
}
