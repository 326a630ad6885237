/*
 * Holds typed, non-null references to the views of the R.layout.fragment_home2 layout, so callers
 * reach them through fields instead of repeated findViewById calls. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id, stops at the
 * first one that is absent, and only then calls the private constructor, which stores every
 * reference in a final field. The root must be a ConstraintLayout; it is returned by getRoot() and
 * is also stored as clRoot. One child, newsContainer, is an included layout and is wrapped in its
 * own LayoutDailyNewsBinding rather than stored as a plain view.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.FacegooIndicator;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.SelfAdaptionViewPager;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

/**
 * Each instance is a fixed snapshot of the lookups made at bind time: if views are later removed
 * or replaced in the hierarchy, the final fields still point to the original objects.
 */
public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Backs getRoot() and holds the layout root. The public rootView field is a different view: the
   * child FrameLayout whose id is R.id.rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView adviser;

  @NonNull
  public final AppCompatImageView aivInsNewTitle;

  @NonNull
  public final AppCompatTextView atvIMNoticeNum;

  @NonNull
  public final AppCompatTextView atvIMNoticeNumC;

  @NonNull
  public final TextView atvMoreEyesNews;

  @NonNull
  public final FacegooIndicator bannerIndicator;

  @NonNull
  public final SelfAdaptionViewPager bannerPager;

  @NonNull
  public final FrameLayout bannerSection;

  @NonNull
  public final FacegooIndicator bannerTalkIndicator;

  @NonNull
  public final AppCompatImageView callIv;

  @NonNull
  public final FacegooIndicator chiefMeetIndicator;

  @NonNull
  public final TextView chiefMeetIntro;

  @NonNull
  public final LinearLayout chiefMeetSection;

  /**
   * Not looked up by id: bind fills it with the layout root itself, so clRoot and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout ctlEyeNews;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.divider, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SafeArea header;

  @NonNull
  public final LinearLayout headerLL;

  @NonNull
  public final LinearLayout insNewsContainer;

  @NonNull
  public final LinearLayout insNewsLineContainer;

  @NonNull
  public final TextView instituteTalkIntro;

  @NonNull
  public final LinearLayout instituteTalkSection;

  @NonNull
  public final TextView investTipsIntro;

  @NonNull
  public final LinearLayout investTipsSection;

  @NonNull
  public final LinearLayout kingBannerSection;

  @NonNull
  public final FacegooIndicator kingIndicator;

  @NonNull
  public final SelfAdaptionViewPager kingVp;

  @NonNull
  public final TextView liveIntro;

  @NonNull
  public final SelfAdaptionViewPager livePager;

  @NonNull
  public final HorizontalScrollView liveScrollView;

  @NonNull
  public final LinearLayout liveSection;

  @NonNull
  public final LinearLayout liveTabContainer;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView moreClassZone;

  @NonNull
  public final TextView moreInvestTipsBtn;

  @NonNull
  public final TextView moreNewsBtn;

  @NonNull
  public final TextView moreTeacherTv;

  /**
   * Holds a nested binding rather than a view. bind finds the included view by R.id.newsContainer
   * and passes it to LayoutDailyNewsBinding.bind, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutDailyNewsBinding newsContainer;

  @NonNull
  public final TextView newsIntro;

  @NonNull
  public final LinearLayout newsSection;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout found beneath the root by R.id.rootView. It is not the root of this binding,
   * which getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout teacherContainer;

  @NonNull
  public final TextView teacherIntro;

  @NonNull
  public final HorizontalScrollView teacherScrollView;

  @NonNull
  public final LinearLayout teacherSection;

  @NonNull
  public final LinearLayout teacherTabContainer;

  @NonNull
  public final TextView techFindIntro;

  @NonNull
  public final LinearLayout techFinderSection;

  @NonNull
  public final SelfAdaptionViewPager techPager;

  @NonNull
  public final HorizontalScrollView techScrollView;

  @NonNull
  public final LinearLayout techTabContainer;

  @NonNull
  public final AppCompatTextView todayTopIv;

  @NonNull
  public final TextView videoIntro;

  @NonNull
  public final RecyclerView videoRv;

  @NonNull
  public final LinearLayout videoSection;

  @NonNull
  public final SelfAdaptionViewPager vpChiefMeet;

  @NonNull
  public final SelfAdaptionViewPager vpInsTalk;

  @NonNull
  public final SelfAdaptionViewPager vpInvestTips;

  @NonNull
  public final FacegooIndicator xfIndicator;

  @NonNull
  public final TextView xfIntro;

  @NonNull
  public final ViewPager xfPager;

  @NonNull
  public final LinearLayout xfSection;

  @NonNull
  public final TextView xfTitle;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the field order, and
   * bind must pass its arguments in exactly that order. Many parameters share a type, for example
   * the seven SelfAdaptionViewPager ones, so swapping two arguments would still compile yet store
   * the wrong views.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView adviser, @NonNull AppCompatImageView aivInsNewTitle,
      @NonNull AppCompatTextView atvIMNoticeNum, @NonNull AppCompatTextView atvIMNoticeNumC,
      @NonNull TextView atvMoreEyesNews, @NonNull FacegooIndicator bannerIndicator,
      @NonNull SelfAdaptionViewPager bannerPager, @NonNull FrameLayout bannerSection,
      @NonNull FacegooIndicator bannerTalkIndicator, @NonNull AppCompatImageView callIv,
      @NonNull FacegooIndicator chiefMeetIndicator, @NonNull TextView chiefMeetIntro,
      @NonNull LinearLayout chiefMeetSection, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout ctlEyeNews, @NonNull View divider, @NonNull SafeArea header,
      @NonNull LinearLayout headerLL, @NonNull LinearLayout insNewsContainer,
      @NonNull LinearLayout insNewsLineContainer, @NonNull TextView instituteTalkIntro,
      @NonNull LinearLayout instituteTalkSection, @NonNull TextView investTipsIntro,
      @NonNull LinearLayout investTipsSection, @NonNull LinearLayout kingBannerSection,
      @NonNull FacegooIndicator kingIndicator, @NonNull SelfAdaptionViewPager kingVp,
      @NonNull TextView liveIntro, @NonNull SelfAdaptionViewPager livePager,
      @NonNull HorizontalScrollView liveScrollView, @NonNull LinearLayout liveSection,
      @NonNull LinearLayout liveTabContainer, @NonNull AppCompatImageView logo,
      @NonNull TextView moreClassZone, @NonNull TextView moreInvestTipsBtn,
      @NonNull TextView moreNewsBtn, @NonNull TextView moreTeacherTv,
      @NonNull LayoutDailyNewsBinding newsContainer, @NonNull TextView newsIntro,
      @NonNull LinearLayout newsSection, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout teacherContainer, @NonNull TextView teacherIntro,
      @NonNull HorizontalScrollView teacherScrollView, @NonNull LinearLayout teacherSection,
      @NonNull LinearLayout teacherTabContainer, @NonNull TextView techFindIntro,
      @NonNull LinearLayout techFinderSection, @NonNull SelfAdaptionViewPager techPager,
      @NonNull HorizontalScrollView techScrollView, @NonNull LinearLayout techTabContainer,
      @NonNull AppCompatTextView todayTopIv, @NonNull TextView videoIntro,
      @NonNull RecyclerView videoRv, @NonNull LinearLayout videoSection,
      @NonNull SelfAdaptionViewPager vpChiefMeet, @NonNull SelfAdaptionViewPager vpInsTalk,
      @NonNull SelfAdaptionViewPager vpInvestTips, @NonNull FacegooIndicator xfIndicator,
      @NonNull TextView xfIntro, @NonNull ViewPager xfPager, @NonNull LinearLayout xfSection,
      @NonNull TextView xfTitle) {
    // Plain assignments with no checks. bind leaves through the exception path whenever a lookup
    // returns null, so every reference is non-null by the time this runs; the @NonNull annotations
    // themselves are not enforced at runtime.
    this.rootView_ = rootView_;
    this.adviser = adviser;
    this.aivInsNewTitle = aivInsNewTitle;
    this.atvIMNoticeNum = atvIMNoticeNum;
    this.atvIMNoticeNumC = atvIMNoticeNumC;
    this.atvMoreEyesNews = atvMoreEyesNews;
    this.bannerIndicator = bannerIndicator;
    this.bannerPager = bannerPager;
    this.bannerSection = bannerSection;
    this.bannerTalkIndicator = bannerTalkIndicator;
    this.callIv = callIv;
    this.chiefMeetIndicator = chiefMeetIndicator;
    this.chiefMeetIntro = chiefMeetIntro;
    this.chiefMeetSection = chiefMeetSection;
    this.clRoot = clRoot;
    this.ctlEyeNews = ctlEyeNews;
    this.divider = divider;
    this.header = header;
    this.headerLL = headerLL;
    this.insNewsContainer = insNewsContainer;
    this.insNewsLineContainer = insNewsLineContainer;
    this.instituteTalkIntro = instituteTalkIntro;
    this.instituteTalkSection = instituteTalkSection;
    this.investTipsIntro = investTipsIntro;
    this.investTipsSection = investTipsSection;
    this.kingBannerSection = kingBannerSection;
    this.kingIndicator = kingIndicator;
    this.kingVp = kingVp;
    this.liveIntro = liveIntro;
    this.livePager = livePager;
    this.liveScrollView = liveScrollView;
    this.liveSection = liveSection;
    this.liveTabContainer = liveTabContainer;
    this.logo = logo;
    this.moreClassZone = moreClassZone;
    this.moreInvestTipsBtn = moreInvestTipsBtn;
    this.moreNewsBtn = moreNewsBtn;
    this.moreTeacherTv = moreTeacherTv;
    this.newsContainer = newsContainer;
    this.newsIntro = newsIntro;
    this.newsSection = newsSection;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.teacherContainer = teacherContainer;
    this.teacherIntro = teacherIntro;
    this.teacherScrollView = teacherScrollView;
    this.teacherSection = teacherSection;
    this.teacherTabContainer = teacherTabContainer;
    this.techFindIntro = techFindIntro;
    this.techFinderSection = techFinderSection;
    this.techPager = techPager;
    this.techScrollView = techScrollView;
    this.techTabContainer = techTabContainer;
    this.todayTopIv = todayTopIv;
    this.videoIntro = videoIntro;
    this.videoRv = videoRv;
    this.videoSection = videoSection;
    this.vpChiefMeet = vpChiefMeet;
    this.vpInsTalk = vpInsTalk;
    this.vpInvestTips = vpInvestTips;
    this.xfIndicator = xfIndicator;
    this.xfIntro = xfIntro;
    this.xfPager = xfPager;
    this.xfSection = xfSection;
    this.xfTitle = xfTitle;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, the top of the bound tree; it is the
   * same object as clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes in the XML have no parent to build
   * LayoutParams from and are dropped. Use the three-argument form when the eventual parent is
   * known.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the inflated root rather than the parent. A
    // non-null parent is still used to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // Attaching by hand keeps the inflated root as the value handed to bind. Callers must supply a
    // non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, and no try block surrounds it. If it throws, the root stays
    // attached to parent and the exception reaches the caller.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries the required ids, not only one produced by inflate
   * here. The argument itself must be a ConstraintLayout, since it is cast to that type both for
   * clRoot and for the root.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Labeled block: each failed lookup breaks out of it. The break skips the constructor call at
    // its end and lands on the error path below, with id still holding the failing resource id.
    missingId: {
      // id is assigned before each lookup, so whichever lookup fails, the value left in id names
      // that view. Lookups run in alphabetical order of id, and that order decides which id is
      // reported when several are absent: with both logo and header absent, header is reported
      // because it is checked first.
      id = R.id.adviser;
      // findChildViewById searches beneath rootView and returns its match as the declared type. If
      // the view found under this id has an incompatible class, the implicit cast at this
      // assignment throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView adviser = ViewBindings.findChildViewById(rootView, id);
      if (adviser == null) {
        break missingId;
      }

      id = R.id.aivInsNewTitle;
      AppCompatImageView aivInsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aivInsNewTitle == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum;
      AppCompatTextView atvIMNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNumC;
      AppCompatTextView atvIMNoticeNumC = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNumC == null) {
        break missingId;
      }

      id = R.id.atvMoreEyesNews;
      TextView atvMoreEyesNews = ViewBindings.findChildViewById(rootView, id);
      if (atvMoreEyesNews == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      FacegooIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      SelfAdaptionViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bannerSection;
      FrameLayout bannerSection = ViewBindings.findChildViewById(rootView, id);
      if (bannerSection == null) {
        break missingId;
      }

      id = R.id.bannerTalkIndicator;
      FacegooIndicator bannerTalkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerTalkIndicator == null) {
        break missingId;
      }

      id = R.id.callIv;
      AppCompatImageView callIv = ViewBindings.findChildViewById(rootView, id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.chiefMeetIndicator;
      FacegooIndicator chiefMeetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chiefMeetIndicator == null) {
        break missingId;
      }

      id = R.id.chiefMeetIntro;
      TextView chiefMeetIntro = ViewBindings.findChildViewById(rootView, id);
      if (chiefMeetIntro == null) {
        break missingId;
      }

      id = R.id.chiefMeetSection;
      LinearLayout chiefMeetSection = ViewBindings.findChildViewById(rootView, id);
      if (chiefMeetSection == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a ConstraintLayout fails with
      // ClassCastException at this line, after the thirteen lookups above have already run. The
      // constructor call repeats the same cast for its first argument.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ctlEyeNews;
      ConstraintLayout ctlEyeNews = ViewBindings.findChildViewById(rootView, id);
      if (ctlEyeNews == null) {
        break missingId;
      }

      // The declared type is View, so any view class carrying R.id.divider passes this check.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      SafeArea header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerLL;
      LinearLayout headerLL = ViewBindings.findChildViewById(rootView, id);
      if (headerLL == null) {
        break missingId;
      }

      id = R.id.insNewsContainer;
      LinearLayout insNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insNewsContainer == null) {
        break missingId;
      }

      id = R.id.insNewsLineContainer;
      LinearLayout insNewsLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (insNewsLineContainer == null) {
        break missingId;
      }

      id = R.id.instituteTalkIntro;
      TextView instituteTalkIntro = ViewBindings.findChildViewById(rootView, id);
      if (instituteTalkIntro == null) {
        break missingId;
      }

      id = R.id.instituteTalkSection;
      LinearLayout instituteTalkSection = ViewBindings.findChildViewById(rootView, id);
      if (instituteTalkSection == null) {
        break missingId;
      }

      id = R.id.investTipsIntro;
      TextView investTipsIntro = ViewBindings.findChildViewById(rootView, id);
      if (investTipsIntro == null) {
        break missingId;
      }

      id = R.id.investTipsSection;
      LinearLayout investTipsSection = ViewBindings.findChildViewById(rootView, id);
      if (investTipsSection == null) {
        break missingId;
      }

      id = R.id.kingBannerSection;
      LinearLayout kingBannerSection = ViewBindings.findChildViewById(rootView, id);
      if (kingBannerSection == null) {
        break missingId;
      }

      id = R.id.kingIndicator;
      FacegooIndicator kingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (kingIndicator == null) {
        break missingId;
      }

      id = R.id.kingVp;
      SelfAdaptionViewPager kingVp = ViewBindings.findChildViewById(rootView, id);
      if (kingVp == null) {
        break missingId;
      }

      id = R.id.liveIntro;
      TextView liveIntro = ViewBindings.findChildViewById(rootView, id);
      if (liveIntro == null) {
        break missingId;
      }

      id = R.id.livePager;
      SelfAdaptionViewPager livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      id = R.id.liveScrollView;
      HorizontalScrollView liveScrollView = ViewBindings.findChildViewById(rootView, id);
      if (liveScrollView == null) {
        break missingId;
      }

      id = R.id.liveSection;
      LinearLayout liveSection = ViewBindings.findChildViewById(rootView, id);
      if (liveSection == null) {
        break missingId;
      }

      id = R.id.liveTabContainer;
      LinearLayout liveTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveTabContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.moreClassZone;
      TextView moreClassZone = ViewBindings.findChildViewById(rootView, id);
      if (moreClassZone == null) {
        break missingId;
      }

      id = R.id.moreInvestTipsBtn;
      TextView moreInvestTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInvestTipsBtn == null) {
        break missingId;
      }

      id = R.id.moreNewsBtn;
      TextView moreNewsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsBtn == null) {
        break missingId;
      }

      id = R.id.moreTeacherTv;
      TextView moreTeacherTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTeacherTv == null) {
        break missingId;
      }

      // The included layout is found as a plain View and checked for absence like the others
      // before any nested binding is made.
      id = R.id.newsContainer;
      View newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind. No try block surrounds the call, so any
      // exception it throws leaves this method directly, without building the missingId message
      // below.
      LayoutDailyNewsBinding binding_newsContainer = LayoutDailyNewsBinding.bind(newsContainer);

      id = R.id.newsIntro;
      TextView newsIntro = ViewBindings.findChildViewById(rootView, id);
      if (newsIntro == null) {
        break missingId;
      }

      id = R.id.newsSection;
      LinearLayout newsSection = ViewBindings.findChildViewById(rootView, id);
      if (newsSection == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This local rootView_ is the FrameLayout child with id R.id.rootView, while the rootView
      // parameter is the layout root. The local ends up in the public rootView field, and the
      // parameter, cast, ends up in the private rootView_ field.
      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.teacherContainer;
      FrameLayout teacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainer == null) {
        break missingId;
      }

      id = R.id.teacherIntro;
      TextView teacherIntro = ViewBindings.findChildViewById(rootView, id);
      if (teacherIntro == null) {
        break missingId;
      }

      id = R.id.teacherScrollView;
      HorizontalScrollView teacherScrollView = ViewBindings.findChildViewById(rootView, id);
      if (teacherScrollView == null) {
        break missingId;
      }

      id = R.id.teacherSection;
      LinearLayout teacherSection = ViewBindings.findChildViewById(rootView, id);
      if (teacherSection == null) {
        break missingId;
      }

      id = R.id.teacherTabContainer;
      LinearLayout teacherTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (teacherTabContainer == null) {
        break missingId;
      }

      id = R.id.techFindIntro;
      TextView techFindIntro = ViewBindings.findChildViewById(rootView, id);
      if (techFindIntro == null) {
        break missingId;
      }

      id = R.id.techFinderSection;
      LinearLayout techFinderSection = ViewBindings.findChildViewById(rootView, id);
      if (techFinderSection == null) {
        break missingId;
      }

      id = R.id.techPager;
      SelfAdaptionViewPager techPager = ViewBindings.findChildViewById(rootView, id);
      if (techPager == null) {
        break missingId;
      }

      id = R.id.techScrollView;
      HorizontalScrollView techScrollView = ViewBindings.findChildViewById(rootView, id);
      if (techScrollView == null) {
        break missingId;
      }

      id = R.id.techTabContainer;
      LinearLayout techTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (techTabContainer == null) {
        break missingId;
      }

      id = R.id.todayTopIv;
      AppCompatTextView todayTopIv = ViewBindings.findChildViewById(rootView, id);
      if (todayTopIv == null) {
        break missingId;
      }

      id = R.id.videoIntro;
      TextView videoIntro = ViewBindings.findChildViewById(rootView, id);
      if (videoIntro == null) {
        break missingId;
      }

      id = R.id.videoRv;
      RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
      if (videoRv == null) {
        break missingId;
      }

      id = R.id.videoSection;
      LinearLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.vpChiefMeet;
      SelfAdaptionViewPager vpChiefMeet = ViewBindings.findChildViewById(rootView, id);
      if (vpChiefMeet == null) {
        break missingId;
      }

      id = R.id.vpInsTalk;
      SelfAdaptionViewPager vpInsTalk = ViewBindings.findChildViewById(rootView, id);
      if (vpInsTalk == null) {
        break missingId;
      }

      id = R.id.vpInvestTips;
      SelfAdaptionViewPager vpInvestTips = ViewBindings.findChildViewById(rootView, id);
      if (vpInvestTips == null) {
        break missingId;
      }

      id = R.id.xfIndicator;
      FacegooIndicator xfIndicator = ViewBindings.findChildViewById(rootView, id);
      if (xfIndicator == null) {
        break missingId;
      }

      id = R.id.xfIntro;
      TextView xfIntro = ViewBindings.findChildViewById(rootView, id);
      if (xfIntro == null) {
        break missingId;
      }

      id = R.id.xfPager;
      // Declared as the library ViewPager, unlike the seven SelfAdaptionViewPager lookups, so any
      // ViewPager found under R.id.xfPager passes, and callers get only ViewPager's API through
      // this field.
      ViewPager xfPager = ViewBindings.findChildViewById(rootView, id);
      if (xfPager == null) {
        break missingId;
      }

      id = R.id.xfSection;
      LinearLayout xfSection = ViewBindings.findChildViewById(rootView, id);
      if (xfSection == null) {
        break missingId;
      }

      id = R.id.xfTitle;
      TextView xfTitle = ViewBindings.findChildViewById(rootView, id);
      if (xfTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments must match the
      // constructor's parameters one for one: binding_newsContainer fills the slot that expects
      // the nested binding, and the local rootView_ fills the rootView parameter.
      return new FragmentHome2Binding((ConstraintLayout) rootView, adviser, aivInsNewTitle,
          atvIMNoticeNum, atvIMNoticeNumC, atvMoreEyesNews, bannerIndicator, bannerPager,
          bannerSection, bannerTalkIndicator, callIv, chiefMeetIndicator, chiefMeetIntro,
          chiefMeetSection, clRoot, ctlEyeNews, divider, header, headerLL, insNewsContainer,
          insNewsLineContainer, instituteTalkIntro, instituteTalkSection, investTipsIntro,
          investTipsSection, kingBannerSection, kingIndicator, kingVp, liveIntro, livePager,
          liveScrollView, liveSection, liveTabContainer, logo, moreClassZone, moreInvestTipsBtn,
          moreNewsBtn, moreTeacherTv, binding_newsContainer, newsIntro, newsSection, refreshLayout,
          rootView_, scrollView, teacherContainer, teacherIntro, teacherScrollView, teacherSection,
          teacherTabContainer, techFindIntro, techFinderSection, techPager, techScrollView,
          techTabContainer, todayTopIv, videoIntro, videoRv, videoSection, vpChiefMeet, vpInsTalk,
          vpInvestTips, xfIndicator, xfIntro, xfPager, xfSection, xfTitle);
    }
    // Reached only through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns it into a readable name of the form package:id/entry;
    // for example, it ends in id/headerLL when that view is absent. getResourceName itself throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. A layout edit that
    // removes or renames any id bound here shows up as this runtime failure when bind runs, not at
    // compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
