package com.renmeto.videochat.app.widget.recycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderRecyclerAdapterTest {

  /** Rows of text; binding writes the row's text into the holder's TextView. */
  static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<String> rows = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
      return rows.size();
    }
  }

  @Test
  public void rowsComeAfterTheHeadersAndBeforeTheFooters() {
    Application app = ApplicationProvider.getApplicationContext();
    RowAdapter inner = new RowAdapter();
    inner.rows.add("a");
    inner.rows.add("b");
    HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(inner);
    View header1 = new View(app);
    View header2 = new View(app);
    View footer = new View(app);
    adapter.addHeaderView(header1);
    adapter.addHeaderView(header2);
    adapter.addFooterView(footer);

    assertEquals(5, adapter.getItemCount());
    FrameLayout parent = new FrameLayout(app);
    assertSame(header2, adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).itemView);
    assertSame(footer, adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)).itemView);
    RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
    adapter.onBindViewHolder(row, 3);
    assertEquals("b", ((TextView) row.itemView).getText().toString());
  }

  @Test
  public void changesOfTheWrappedRowsAreShiftedByTheHeaders() {
    Application app = ApplicationProvider.getApplicationContext();
    RowAdapter inner = new RowAdapter();
    HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(inner);
    adapter.addHeaderView(new View(app));
    final List<Integer> inserted = new ArrayList<>();
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        inserted.add(positionStart);
      }
    });

    inner.rows.add("a");
    inner.notifyItemInserted(0);

    assertEquals(List.of(1), inserted);
  }
}
