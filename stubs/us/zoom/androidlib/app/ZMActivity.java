// Stand-in for the SDK's base activity us.zoom.androidlib.app.ZMActivity.
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}
