/*
 * Feeds a list of LogData to a ListView, showing each entry as its one-based position followed by
 * its title in one TextView per row. Rows are reused through the view holder pattern. A new row is
 * inflated and tagged with a holder that binds its title view, and a recycled row reuses the
 * holder from its tag.
 */
package com.renmeto.videochat.app.mvp.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.LogData;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private LogAdapterViewHolder holder;
  private List<LogData> logs = new ArrayList<>();

  public LogAdapter(Context context, List<LogData> logs) {
    // The caller's list is kept by reference, so getCount, getItem and getView all read later
    // changes made to that same list.
    this.logs = logs;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.dialog_remove_blur_guide, null);

      holder = new LogAdapterViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (LogAdapterViewHolder) convertView.getTag();
    }
    // For example, position 0 with title "Start" is shown as "1 - Start".
    holder.tvItemTitle.setText((position + 1) + " - " + logs.get(position).getTitle());
    return convertView;
  }

  @Override
  public int getCount() {
    return logs.size();
  }

  @Override
  public Object getItem(int position) {
    return logs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class LogAdapterViewHolder {
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;

    public LogAdapterViewHolder(View convertView) {
      ButterKnife.bind(this, convertView);
    }
  }
}
