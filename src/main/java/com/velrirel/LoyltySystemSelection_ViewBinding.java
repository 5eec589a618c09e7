/*
 * Connects the activity's view fields and click handling to the inflated layout and can later
 * disconnect them. The constructor looks up each required view by id under the source view and
 * assigns it to the matching field of the target. Five of those views also get a click listener
 * that forwards to target.onClick and are kept in fields so their listeners can be removed. unbind
 * nulls every assigned field and listener and can run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class LoyltySystemSelection_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses a null value here to detect a
   * second call.
   */
  private LoyltySystemSelection target;

  /**
   * This and the next four view references are kept only so unbind can detach their click
   * listeners.
   */
  private View viewLayoutStamp;

  private View viewImgQuestionStamp;

  private View viewLayoutPoint;

  private View viewImgQuestionPoint;

  private View viewBtnNext;

  public LoyltySystemSelection_ViewBinding(LoyltySystemSelection target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoyltySystemSelection_ViewBinding(final LoyltySystemSelection target, View source) {
    this.target = target;

    View view;
    // Throws if the view with this id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txtMsg1 = Utils.findRequiredViewAsType(source, R.id.txt_msg1, "field 'txtMsg1'", TextView.class);
    target.txtMsg2 = Utils.findRequiredViewAsType(source, R.id.txt_msg2, "field 'txtMsg2'", TextView.class);
    // Finding and casting are separate steps here because the same view serves both as a field and
    // as the source of click events.
    view = Utils.findRequiredView(source, R.id.layout_stamp, "field 'layoutStamp' and method 'onClick'");
    target.layoutStamp = Utils.castView(view, R.id.layout_stamp, "field 'layoutStamp'", RelativeLayout.class);
    viewLayoutStamp = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the clicked view to
    // onClick, which decides by its id what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_question_stamp, "field 'imgQuestionStamp' and method 'onClick'");
    target.imgQuestionStamp = Utils.castView(view, R.id.img_question_stamp, "field 'imgQuestionStamp'", ImageView.class);
    viewImgQuestionStamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_point, "field 'layoutPoint' and method 'onClick'");
    target.layoutPoint = Utils.castView(view, R.id.layout_point, "field 'layoutPoint'", RelativeLayout.class);
    viewLayoutPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_question_point, "field 'imgQuestionPoint' and method 'onClick'");
    target.imgQuestionPoint = Utils.castView(view, R.id.img_question_point, "field 'imgQuestionPoint'", ImageView.class);
    viewImgQuestionPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgCorrectStamp = Utils.findRequiredViewAsType(source, R.id.img_correct_stamp, "field 'imgCorrectStamp'", ImageView.class);
    target.imgCorrectPoint = Utils.findRequiredViewAsType(source, R.id.img_correct_point, "field 'imgCorrectPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtubePlayerView'", YouTubePlayerView.class);
    target.layoutStampSelect = Utils.findRequiredViewAsType(source, R.id.layout_stamp_select, "field 'layoutStampSelect'", RelativeLayout.class);
    target.layoutPointSelect = Utils.findRequiredViewAsType(source, R.id.layout_point_select, "field 'layoutPointSelect'", RelativeLayout.class);
    target.cardVideo = Utils.findRequiredViewAsType(source, R.id.card_video, "field 'cardVideo'", CardView.class);
    target.llBlue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'llBlue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoyltySystemSelection target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.txtMsg1 = null;
    target.txtMsg2 = null;
    target.layoutStamp = null;
    target.imgQuestionStamp = null;
    target.layoutPoint = null;
    target.imgQuestionPoint = null;
    target.imgCorrectStamp = null;
    target.imgCorrectPoint = null;
    target.btnNext = null;
    target.youtubePlayerView = null;
    target.layoutStampSelect = null;
    target.layoutPointSelect = null;
    target.cardVideo = null;
    target.llBlue = null;

    // Removing the listeners stops these views from calling onClick on the target after unbind.
    viewLayoutStamp.setOnClickListener(null);
    viewLayoutStamp = null;
    viewImgQuestionStamp.setOnClickListener(null);
    viewImgQuestionStamp = null;
    viewLayoutPoint.setOnClickListener(null);
    viewLayoutPoint = null;
    viewImgQuestionPoint.setOnClickListener(null);
    viewImgQuestionPoint = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
