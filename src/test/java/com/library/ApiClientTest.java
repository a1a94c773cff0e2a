package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortalio.PropertType;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void parsesTheFilterDataAndAnswersOnTheMainThread() throws Exception {
        RentalServer.start();
        final Object[] got = new Object[2];
        ApiClient.getClient().create(ApiInterface.class).getAmenities("USD", "en").enqueue(new Callback<PropertType>() {
            public void onResponse(Call<PropertType> call, Response<PropertType> response) {
                got[0] = Thread.currentThread();
                got[1] = response.body();
            }

            public void onFailure(Call<PropertType> call, Throwable t) {
                got[0] = t;
            }
        });
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(Looper.getMainLooper().getThread(), got[0]);
        assertNotNull(((PropertType) got[1]).getMaxMinPrice());   // Gson read the typed reply
    }
}
