package com.welvitor.jct;

import com.welvitor.jct.config.AppConfig;

import luzhouweb.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** The set-up of the tests that run the app: the server stand-in, the location at the city centre, fresh singletons. */
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        StubServer.reset();
        // Before each test, the jct.location property is set to the city centre as
        // "latitude,longitude".
        System.setProperty("jct.location", AppConfig.CITY_LATITUDE + "," + AppConfig.CITY_LONGITUDE);
    }

    @After
    public void tearDown() throws Exception {
        // The singletons stay bound to this test's Application, so they are cleared afterwards.
        TestSupport.resetSingletons();
    }
}
