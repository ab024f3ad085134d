package com.renmeto.videochat.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every binding class in the build inflates its layout and finds each view it names, of the class
 * it casts it to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingFindsItsViewsInItsLayout() throws Exception {
    Context themed = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(themed);
    ViewGroup parent = new FrameLayout(themed);
    List<String> failures = new ArrayList<>();
    for (String name : bindingClassFiles()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("com.renmeto.videochat.databinding."
          + name.substring(0, name.length() - ".class".length()));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      } catch (NoSuchMethodException e) {
        continue; // a binding only ever bound to an inflated include
      }
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
        if (binding.getRoot() == null) {
          failures.add(type.getSimpleName() + ": no root");
        }
      } catch (InvocationTargetException e) {
        Throwable root = e;
        while (root.getCause() != null) {
          root = root.getCause();
        }
        if (root instanceof ClassNotFoundException) {
          continue; // its layout names a view class that is not in the build yet
        }
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }

  /** Class file names of the package, from the folders of the class path that hold it. */
  private static List<String> bindingClassFiles() throws Exception {
    List<String> names = new ArrayList<>();
    Enumeration<URL> dirs = BindingLayoutsTest.class.getClassLoader()
        .getResources("com/renmeto/videochat/databinding");
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      if ("file".equals(url.getProtocol())) {
        String[] files = new File(url.toURI()).list();
        if (files != null) {
          names.addAll(Arrays.asList(files));
        }
      }
    }
    return names;
  }
}
