/*
 * Finishes the hosting activity when the help page's back control is tapped, leaving all its SDK
 * pages at once.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
  final HelpFragment fragment;

  HelpBackClickListener(HelpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.getActivity().finish();
  }
}
