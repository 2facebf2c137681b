/*
 * Binds iframe_screen, a ConstraintLayout root with a progress view, a top ProgressBar, a Toolbar
 * and possibly a WebView. The inflate methods create the layout and pass it to bind. bind requires
 * the first three children and throws naming the first one absent; the WebView alone may be
 * missing.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

/**
 * Binding for iframe_screen, the layout of every web screen. The root is also exposed as
 * iframeRoot; webView is nullable, as IFrameScreen reads it.
 */
public final class IframeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout iframeRoot;

  @NonNull
  public final View progress;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final WebView webView;

  private IframeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iframeRoot, @NonNull View progress,
      @NonNull ProgressBar progressTop, @NonNull Toolbar toolbar, @Nullable WebView webView) {
    this.rootView = rootView;
    this.iframeRoot = iframeRoot;
    this.progress = progress;
    this.progressTop = progressTop;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IframeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IframeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.iframe_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IframeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for iframeRoot, since it and the private rootView are the same object.
      // A root of another type fails this cast before any id is checked.
      ConstraintLayout iframeRoot = (ConstraintLayout) rootView;

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup is not checked and does not update id, so a layout without web_view still
      // binds with webView set to null. Callers must test webView before use.
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);

      return new IframeScreenBinding((ConstraintLayout) rootView, iframeRoot, progress,
          progressTop, toolbar, webView);
    }
    // id holds the lookup that failed. For example, when progress and progress_top are found but
    // toolbar is not, it is R.id.toolbar, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
