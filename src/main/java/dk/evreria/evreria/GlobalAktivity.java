/*
 * Abstract Activity base whose onCreate only calls the superclass version.
 */
package dk.evreria.evreria;

import android.app.Activity;
import android.os.Bundle;

public abstract class GlobalAktivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}	
		
}
