/*
 * Runs the README's login activity under Robolectric and checks that the button shows the text of
 * the login string resource.
 */
package dk.jalmenex.mithelbred;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadmeExampleTest {
    /** The README's example, as written there. */
    public static class LoginActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.login);
            Button loginButton = findViewById(R.id.loginButton);
            // The label is set by resource id, so the test can compare it against getString of the
            // same id.
            loginButton.setText(R.string.login_button);
        }
    }

    @Test
    public void loginScreenShowsItsButton() {
        // setupActivity drives the activity through creation, so onCreate has already inflated the
        // layout before the button is looked up.
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        Button loginButton = activity.findViewById(R.id.loginButton);
        assertEquals(activity.getString(R.string.login_button), loginButton.getText().toString());
    }
}
