package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one base of the app's screens: an AppCompatActivity, so the Material widgets and the
 * palette overlays that ThemePalettes applies before super.onCreate work in each of them.
 */
public class BaseActivity extends AppCompatActivity {
}
