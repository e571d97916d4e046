/*
 * Checks the packaged resources against the generated R class. Reflection walks R's nested classes
 * and fields, and each constant must map back to its own type and name. The arrays must hold the
 * expected drawables in order. Every raw resource must be well-formed XML whose root tag matches
 * its field name.
 */
package com.elrilia.nextlauncher.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Xml;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    private final String pkg = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void everyConstantOfRNamesItsPackagedResource() throws Exception {
        int count = 0;
        // Each nested class's simple name, such as drawable or string, is the resource type name
        // used by getResourceTypeName and getIdentifier. The fields are static ints, so
        // getInt(null) reads them.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
                // Looking the id up again by name and type catches two constants that resolve to
                // the same entry.
                assertEquals(where, id, res.getIdentifier(field.getName(), type.getSimpleName(), pkg));
                count++;
            }
        }
        // This fixed total fails the test whenever a resource constant is added or removed, so it
        // must be updated along with the resources.
        assertEquals(352, count);
    }

    @Test
    public void wallpaperAndAppDrawerArraysGiveTheirDrawables() {
        assertArray(R.array.wallpapers,
                R.drawable.inner_theme_classic_default_wallpaper, R.drawable.scene_wallpaper);
        assertArray(R.array.appdrawer_bgs, R.drawable.inner_theme_classic_default_appdrawer_bg);
    }

    private void assertArray(int array, int... drawables) {
        TypedArray items = res.obtainTypedArray(array);
        assertEquals(drawables.length, items.length());
        for (int i = 0; i < drawables.length; i++) {
            // getResourceId returns the default 0 for an item that is not a resource reference,
            // which then fails this equality.
            assertEquals(drawables[i], items.getResourceId(i, 0));
            assertNotNull(items.getDrawable(i));
        }
        items.recycle();
    }

    @Test
    public void everyRawResourceParsesAsXml() throws Exception {
        for (Field field : R.raw.class.getDeclaredFields()) {
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // nextTag skips the prolog and whitespace to reach the root element, whose name
                // must equal the field name.
                assertEquals(XmlPullParser.START_TAG, parser.nextTag());
                assertEquals(field.getName(), parser.getName());
                // Reading to the end makes malformed XML anywhere in the file throw, which fails
                // the test.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                }
            }
        }
    }
}
