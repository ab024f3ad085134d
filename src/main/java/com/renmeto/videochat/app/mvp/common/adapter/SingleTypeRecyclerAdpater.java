/*
 * Builds every row from one caller-supplied view class and reports a single view type for all
 * positions. Each row view is made by reflectively calling that class's one-argument Context
 * constructor with the stored context.
 */
package com.renmeto.videochat.app.mvp.common.adapter;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public class SingleTypeRecyclerAdpater<T> extends BaseTypeRecyclerAdpater<T> {

  private static final int TYPE_ITEM = 1;

  private Class itemViewClass;

  private Context context;

  public SingleTypeRecyclerAdpater(Context context, Class itemViewClass) {
    this.context = context;
    this.itemViewClass = itemViewClass;
  }

  @Override
  protected int getChildItemViewType(int position) {
    return TYPE_ITEM;
  }

  @Override
  protected View getItemView(int viewType) {
    // Any failure returns null after the stack trace is printed. This covers a missing Context
    // constructor, a class that is not a View (ClassCastException) or an exception thrown inside
    // the constructor.
    try {
      Class clazz = Class.forName(itemViewClass.getName());
      Constructor contructor = clazz.getDeclaredConstructor(Context.class);
      contructor.setAccessible(true);
      View view = (View) contructor.newInstance(context);
      return view;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
