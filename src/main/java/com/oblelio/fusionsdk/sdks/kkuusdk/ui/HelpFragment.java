/*
 * Shows the game help web page inside an SDK fragment. onCreate inflates the layout by name and
 * tags the host activity with fragment type 14. onContentReady then finds the views by tag,
 * attaches HelpChromeClient for the progress bar and HelpWebViewClient for navigation, and loads a
 * help URL built from the fusion app ID and the game code. If no game info is available, the error
 * is logged and the page stays blank, but the back button is still wired.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.resource.base.BaseFragment;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.entity.LoginInfo;
import com.oblelio.fusionsdk.util.JyLog;

public final class HelpFragment extends BaseFragment {
  private WebView webView;

  @Override
  public final void onContentReady(View v) {
    super.onContentReady(v);

    // Views are found by tag rather than by ID, so the layout must set these exact tag strings;
    // otherwise the lookups return null.
    webView = (WebView) v.findViewWithTag("help_fragment_wv");
    ProgressBar pb = (ProgressBar) v.findViewWithTag("help_fragment_web_progress_bar");
    ImageView imageView = (ImageView) v.findViewWithTag("help_fragment_back_im");
    loadImage(imageView, "jy_title_back");

    webView.setWebChromeClient(new HelpChromeClient(this, pb));
    webView.setWebViewClient(new HelpWebViewClient(this));

    LoginInfo loginInfo = KkuuSdkConfig.getInstance().getGameInfo();
    if (loginInfo == null) {
      JyLog.e("游戏帮助页面  游戏参数实体类为空");
    } else {
      // The two values fill the %s placeholders in order; for example, app ID A1 and game code 7
      // give the query fs_app_id=A1&game_id=7.
      String url = String.format("http://sdk2.vendor.example/api/help.do?fs_app_id=%s&game_id=%s",
          FusionConfigHelper.getInstance().getFsAppID(), loginInfo.getCode());
      webView.loadUrl(url);
    }

    imageView.setOnClickListener(new HelpBackClickListener(this));
  }

  @Override
  public final void onCreate(Bundle state) {
    // The cast requires the host activity to be an ObleLioSDKAcitivity; any other host throws a
    // ClassCastException.
    super.setupLayout(state, "jy_kkuu_fragment_help_layout");
    ((ObleLioSDKAcitivity) getActivity()).setFragmentType(14);
  }
}
