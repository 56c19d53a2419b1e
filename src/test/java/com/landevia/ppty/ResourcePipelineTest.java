package com.landevia.ppty;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import app.ui.binding.PrivacyDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fails when aapt's R, the resource apk or a layout that a binding class needs goes missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {
    @Test
    public void bindingInflatesTheAppLayoutAndFindsItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyDialogBinding binding = PrivacyDialogBinding.inflate(LayoutInflater.from(app));
        assertEquals(R.id.m_title_tv, binding.titleTv.getId());
        assertEquals(R.id.agreement, binding.agreement.getId());
    }
}
