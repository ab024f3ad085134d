package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout item_recycle_chat_message_receive. bind fails on the first view
 * it cannot find.
 */
public final class ItemRecycleChatMessageReceiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView j;

  @NonNull
  public final FrameLayout g;

  @NonNull
  public final TextView y;

  @NonNull
  public final ImageView e;

  @NonNull
  public final View n;

  @NonNull
  public final TextView w;

  @NonNull
  public final View r;

  @NonNull
  public final View q;

  @NonNull
  public final View z;

  @NonNull
  public final View C;

  @NonNull
  public final View A;

  @NonNull
  public final View B;

  @NonNull
  public final ImageView m;

  @NonNull
  public final ImageView l;

  @NonNull
  public final View p;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView v;

  @NonNull
  public final View o;

  @NonNull
  public final ImageView d;

  @NonNull
  public final View k;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView x;

  private ItemRecycleChatMessageReceiveBinding(@NonNull View rootView, @NonNull ImageView j,
      @NonNull FrameLayout g, @NonNull TextView y, @NonNull ImageView e, @NonNull View n,
      @NonNull TextView w, @NonNull View r, @NonNull View q, @NonNull View z, @NonNull View C,
      @NonNull View A, @NonNull View B, @NonNull ImageView m, @NonNull ImageView l, @NonNull View p,
      @NonNull LinearLayout f, @NonNull LinearLayout h, @NonNull ImageView b, @NonNull TextView u,
      @NonNull TextView s, @NonNull TextView t, @NonNull TextView v, @NonNull View o,
      @NonNull ImageView d, @NonNull View k, @NonNull ImageView c, @NonNull TextView x) {
    this.rootView = rootView;
    this.j = j;
    this.g = g;
    this.y = y;
    this.e = e;
    this.n = n;
    this.w = w;
    this.r = r;
    this.q = q;
    this.z = z;
    this.C = C;
    this.A = A;
    this.B = B;
    this.m = m;
    this.l = l;
    this.p = p;
    this.f = f;
    this.h = h;
    this.b = b;
    this.u = u;
    this.s = s;
    this.t = t;
    this.v = v;
    this.o = o;
    this.d = d;
    this.k = k;
    this.c = c;
    this.x = x;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleChatMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_chat_message_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessageReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.g;
      FrameLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.w;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.q;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.z;
      View z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.C;
      View C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.A;
      View A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.B;
      View B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.m;
      ImageView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.f;
      LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.u;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      return new ItemRecycleChatMessageReceiveBinding((View) rootView, j, g, y, e, n, w, r, q, z, C,
          A, B, m, l, p, f, h, b, u, s, t, v, o, d, k, c, x);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
