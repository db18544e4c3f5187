package com.ralreren.tv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packed resource table keeps the numbers that the R classes give. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    @Test
    public void numbersOfTheRClassesNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("string/app_name", res.getResourceTypeName(R.string.app_name) + "/"
                + res.getResourceEntryName(R.string.app_name));
    }
}
