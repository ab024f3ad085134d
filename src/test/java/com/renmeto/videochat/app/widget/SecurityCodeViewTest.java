package com.renmeto.videochat.app.widget;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityCodeViewTest {

  @Test
  public void theCodeIsCompleteOnlyWithAllDigitsAndNoMoreAreTaken() {
    SecurityCodeView view = new SecurityCodeView(ApplicationProvider.getApplicationContext());
    view.setDigitCount(4);
    final List<String> heard = new ArrayList<>();
    view.setOnInputChangeListener((complete, code) -> heard.add(complete + ":" + code));

    view.setText("123");
    view.setText("123456");

    assertEquals("1234", view.getCode());
    assertEquals(List.of("false:123", "true:1234"), heard);
    view.clearCode();
    assertEquals("", view.getCode());
  }
}
