package com.elrilia.nextlauncher.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheLauncherLayout() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button download = activity.findViewById(R.id.download_button);
        assertEquals(activity.getString(R.string.down_load_nextlauncher), download.getText().toString());
        ImageView preview = activity.findViewById(R.id.show_image);
        assertNotNull(preview.getDrawable());
    }
}
