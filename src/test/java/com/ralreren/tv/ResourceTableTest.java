/*
 * Reads every static int field of the listed resource-id classes by reflection, decodes each one
 * as an Android resource id, and asks the app's packed resources for the id with the same name and
 * type. Mismatches are gathered instead of failing at the first one, so one run reports up to
 * twenty of them with both hex values.
 */
package com.ralreren.tv;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The packed resource table keeps the numbers that the R classes give: every value the code reads
 * (strings, colours, dimensions, ids, attrs, styles, arrays) is there under its R number, and every
 * layout, drawable or anim that the table holds has the number its R class names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    /**
     * Indexed by the type byte of an id; a null entry marks a byte with no expected type, so such
     * a field counts as wrong.
     */
    private static final String[] TYPES = {null, "attr", "drawable", "layout", "anim", "xml", "raw",
            "array", "string", "dimen", "color", "id", "style"};
    /**
     * Each class is loaded by name, so a missing one throws ClassNotFoundException and fails the
     * test.
     */
    private static final String[] R_CLASSES = {"com.ralreren.tv.R", "com.ralreren.common.CommonR",
            "com.ralreren.pay.PayResources", "com.letv.resources.ResourceIds",
            "com.letv.lepaysdk.resources.ResourceIds", "com.le.lepay.resources.ResourceIds",
            "com.zenromex.login.ui.R"};

    @Test
    public void everyNumberOfTheRClassesNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<String>();
        int checked = 0;
        for (String rClass : R_CLASSES) {
            for (Class<?> nested : Class.forName(rClass).getDeclaredClasses()) {
                // Styleable classes hold attribute arrays and small index ints, which are not
                // resource ids and would fail the package-byte check.
                if (nested.getSimpleName().toLowerCase().startsWith("styleable")) {
                    continue;
                }
                for (Field field : nested.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                        continue;
                    }
                    field.setAccessible(true);
                    int number = field.getInt(null);
                    // For 0x7f030012 the type byte is 3, which TYPES maps to "layout".
                    int type = (number >> 16) & 0xff;
                    // The unsigned shift keeps the top byte unsigned; 0x7f is the package byte of
                    // the app's own resources.
                    if ((number >>> 24) != 0x7f || type >= TYPES.length || TYPES[type] == null) {
                        wrong.add(rClass + "." + nested.getSimpleName() + "." + field.getName() + ": not a resource number");
                        continue;
                    }
                    int packed = res.getIdentifier(field.getName(), TYPES[type], "com.ralreren.tv");
                    // File-based types may be absent from the packed table (getIdentifier gives 0)
                    // and still pass; value types must be found at exactly their R number.
                    boolean fileType = type == 2 || type == 3 || type == 4 || type == 5 || type == 6;
                    if (packed != number && !(fileType && packed == 0)) {
                        wrong.add(rClass + "." + nested.getSimpleName() + "." + field.getName() + ": "
                                + Integer.toHexString(number) + " in R, " + Integer.toHexString(packed) + " packed");
                    }
                    checked++;
                }
            }
        }
        // Guards against the reflection finding nothing, which would otherwise pass with an empty
        // list.
        assertTrue("checked " + checked, checked > 5000);
        assertTrue(wrong.size() + " wrong, e.g. " + wrong.subList(0, Math.min(20, wrong.size())), wrong.isEmpty());
    }
}
