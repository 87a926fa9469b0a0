package com.samsung.android.samsungsure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.samsung.android.samsungsure.data.repository.remote.Response.EmiSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationStartsAndHoldsItsContext() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SamsungSure);
        assertSame(app, SamsungSure.getAppContext());
    }

    @Test
    public void emiScheduleAdapterReadsServerBody() throws Exception {
        EmiSchedule emi = EmiSchedule.typeAdapter(new Gson())
                .fromJson("{\"emiId\":\"E1\",\"emiDay\":\"2026-01-05\",\"amount\":1500,\"pending\":true}");
        assertEquals("E1", emi.emiId());
        assertEquals("2026-01-05", emi.emiDay());
        assertEquals(1500, emi.amount());
        assertTrue(emi.pending());
        assertNull(emi.active());
    }
}
