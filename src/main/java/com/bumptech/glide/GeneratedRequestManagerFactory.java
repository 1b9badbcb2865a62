package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.glide.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's request manager factory for the app, as Glide's annotation processor writes it: every
 * request manager is the app's GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Every request manager is a GlideRequests, so a manager from Glide.with can be cast to the
    // app's type.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
