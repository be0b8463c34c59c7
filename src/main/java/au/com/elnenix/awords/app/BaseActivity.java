package au.com.elnenix.awords.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Opens the error screen.
	 */
	public void showError() {
		startActivity(new Intent(this, ErrorActivity.class));
	}
}
