package app.webbridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.elnodex.web.core.webview.WebViewContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.jsparams.JsParams;
import app.jsresult.JsResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloseHotWebHandlerTest {

    @Test
    public void closeHotWebFoldsThePageAwayAndAnswersThePage() throws Exception {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        parent.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 200));
        WebViewContainer container = new WebViewContainer(ApplicationProvider.getApplicationContext());
        parent.addView(container);
        CountDownLatch answered = new CountDownLatch(1);
        JsResult[] result = new JsResult[1];

        new CloseHotWebHandler().handle(container, new JsParams(), r -> {
            result[0] = r;
            answered.countDown();
        });

        answered.await(5, TimeUnit.SECONDS);
        assertEquals("0", result[0].code);
        assertEquals(View.GONE, parent.getVisibility());
        assertEquals(0, parent.getChildCount());
        assertEquals(0, parent.getLayoutParams().height);
    }
}
