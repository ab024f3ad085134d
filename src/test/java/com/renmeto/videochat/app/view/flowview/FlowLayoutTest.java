package com.renmeto.videochat.app.view.flowview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.app.JobSteps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

  @Test
  public void tappingTagsSelectsAndUnselectsThemAndClearTagsUnselectsAll() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FlowLayout layout = new FlowLayout(activity);
    activity.setContentView(layout);
    final List<String> events = new ArrayList<>();
    FlowTagAdapter<String> adapter = new FlowTagAdapter<String>(Arrays.asList("en", "es", "fr")) {
      @Override
      public View createTagView(FlowLayout parent, int position, String tag) {
        TextView view = new TextView(parent.getContext());
        view.setText(tag);
        return view;
      }

      @Override
      public void onTagAdded(int position, View view) {
        events.add("+" + position);
      }

      @Override
      public void onTagRemoved(int position, View view) {
        events.add("-" + position);
      }

      @Override
      public boolean isItemSelected(int position, String tag) {
        return "fr".equals(tag);
      }
    };
    layout.setAdapter(adapter);

    JobSteps.tap(layout.getChildAt(0));
    assertEquals(Arrays.asList(0, 2), layout.getSelectedList());
    JobSteps.tap(layout.getChildAt(2));
    assertEquals(Arrays.asList(0), layout.getSelectedList());

    adapter.clearTags();
    assertTrue(layout.getSelectedList().isEmpty());
    assertEquals(Arrays.asList("+2", "+0", "-2", "-0"), events);
  }
}
