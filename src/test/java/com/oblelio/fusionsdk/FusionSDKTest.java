package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblelio.stubs.StubControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FusionSDKTest extends SdkTestSupport {

    @Test
    public void initLoadsTheConfigurationAndActivatesOnce() throws Exception {
        init();
        assertEquals("kkuu", FusionSDK.getInstance().getSdkName());
        waitFor(() -> received("api/activate.do").size() == 1);
        settle();
        FusionSDK.getInstance().init(game, new com.oblelio.fusionsdk.entity.FsInitParams(), listener);
        settle();
        assertEquals(1, StubControl.received("api/activate.do").size());
        assertTrue(calls.toString(), calls.stream().filter("initSuccess"::equals).count() == 2);
    }
}
