package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Holds typed references to the views of layout dialog_report_image. bind fails on the first view
 * it cannot find.
 */
public final class DialogReportImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View r;

  @NonNull
  public final View b;

  @NonNull
  public final View k;

  @NonNull
  public final View i;

  @NonNull
  public final View m;

  @NonNull
  public final View j;

  @NonNull
  public final View o;

  @NonNull
  public final View n;

  @NonNull
  public final View l;

  @NonNull
  public final View c;

  @NonNull
  public final View f;

  @NonNull
  public final View d;

  @NonNull
  public final View h;

  @NonNull
  public final View g;

  @NonNull
  public final View e;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView t;

  private DialogReportImageBinding(@NonNull View rootView, @NonNull View r, @NonNull View b,
      @NonNull View k, @NonNull View i, @NonNull View m, @NonNull View j, @NonNull View o,
      @NonNull View n, @NonNull View l, @NonNull View c, @NonNull View f, @NonNull View d,
      @NonNull View h, @NonNull View g, @NonNull View e, @NonNull TextView p, @NonNull TextView u,
      @NonNull TextView q, @NonNull TextView w, @NonNull TextView v, @NonNull TextView t) {
    this.rootView = rootView;
    this.r = r;
    this.b = b;
    this.k = k;
    this.i = i;
    this.m = m;
    this.j = j;
    this.o = o;
    this.n = n;
    this.l = l;
    this.c = c;
    this.f = f;
    this.d = d;
    this.h = h;
    this.g = g;
    this.e = e;
    this.p = p;
    this.u = u;
    this.q = q;
    this.w = w;
    this.v = v;
    this.t = t;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.u;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.w;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      return new DialogReportImageBinding((View) rootView, r, b, k, i, m, j, o, n, l, c, f, d, h, g,
          e, p, u, q, w, v, t);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
