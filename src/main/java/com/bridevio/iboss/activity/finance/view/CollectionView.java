/*
 * Callbacks a view implements to display a list of Parcelable items, clear that list, or show and
 * hide an empty state.
 */
package com.bridevio.iboss.activity.finance.view;

import android.os.Parcelable;

import java.util.List;

public interface CollectionView<M extends Parcelable> {
  void renderCollection(List<M> collection);

  void hideEmpty();

  void showEmpty();

  void clearCollection();
}
