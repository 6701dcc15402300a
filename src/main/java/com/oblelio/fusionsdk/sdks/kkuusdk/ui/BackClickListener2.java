package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
  final HelpFragment fragment;

  BackClickListener2(HelpFragment f) {
    this.fragment = f;
  }

  @Override
  public final void onClick(View v) {
    fragment.getActivity().finish();
  }
}
