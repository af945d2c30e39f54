/*
 * Wires the views of a NewWeatherActivity layout into the activity's fields: each id is looked up
 * in source, cast to the field's type and assigned, in one fixed pass. Eight of the views also get
 * a debounced click listener, and all eight forward to the same target.onViewClicked, which must
 * tell them apart by the clicked view. unbind sets each of the forty fields assigned here back to
 * null, leaving the listeners on their views.
 */
package com.calvolia.mscapp.carlife.newpackage.ui.weather;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvolia.mscapp.carlife.R;

public class NewWeatherActivity$$ViewBinder<T extends NewWeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so a listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source and puts this description into its
    // message, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The description names both the field and onViewClicked, because a missing view breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv' and method 'onViewClicked'");
    // castView fails if the found view is not assignable to the field's declared type; its
    // description names only the field.
    target.mPersonalCeterBackIv = finder.castView(view, R.id.personal_ceter_back_iv, "field 'mPersonalCeterBackIv'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a rapid double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked must switch on its id to know which of the
        // eight was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mIvMoney'");
    target.mIvMoney = finder.castView(view, R.id.iv_money, "field 'mIvMoney'");
    view = finder.findRequiredView(source, R.id.tv_week_lunar, "field 'mTvWeekLunar'");
    target.mTvWeekLunar = finder.castView(view, R.id.tv_week_lunar, "field 'mTvWeekLunar'");
    view = finder.findRequiredView(source, R.id.tv_suit, "field 'mTvSuit'");
    target.mTvSuit = finder.castView(view, R.id.tv_suit, "field 'mTvSuit'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_unsuit, "field 'mTvUnsuit'");
    target.mTvUnsuit = finder.castView(view, R.id.tv_unsuit, "field 'mTvUnsuit'");
    // Second of the eight clickable views; its listener calls the same handler as the first one
    // above.
    view = finder.findRequiredView(source, R.id.tv_future_weather, "field 'mTvFutureWeather' and method 'onViewClicked'");
    target.mTvFutureWeather = finder.castView(view, R.id.tv_future_weather, "field 'mTvFutureWeather'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups resume here; these views get fields but no listener.
    view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'mIvWeatherIcon'");
    target.mIvWeatherIcon = finder.castView(view, R.id.iv_weather_icon, "field 'mIvWeatherIcon'");
    view = finder.findRequiredView(source, R.id.tv_weather_now, "field 'mTvWeatherNow'");
    target.mTvWeatherNow = finder.castView(view, R.id.tv_weather_now, "field 'mTvWeatherNow'");
    view = finder.findRequiredView(source, R.id.tv_temperature_now, "field 'mTvTemperatureNow'");
    target.mTvTemperatureNow = finder.castView(view, R.id.tv_temperature_now, "field 'mTvTemperatureNow'");
    view = finder.findRequiredView(source, R.id.iv_mood, "field 'mIvMood'");
    target.mIvMood = finder.castView(view, R.id.iv_mood, "field 'mIvMood'");
    view = finder.findRequiredView(source, R.id.tv_air, "field 'mTvAir'");
    target.mTvAir = finder.castView(view, R.id.tv_air, "field 'mTvAir'");
    view = finder.findRequiredView(source, R.id.ll_now, "field 'mLlNow'");
    target.mLlNow = finder.castView(view, R.id.ll_now, "field 'mLlNow'");
    // The recycler view is only assigned; no adapter or layout manager is set here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // mLlControl begins a run of five clickable rows, ll_control, ll_wash, ll_exercise, ll_cold
    // and ll_make_up, each wired the same way.
    view = finder.findRequiredView(source, R.id.ll_control, "field 'mLlControl' and method 'onViewClicked'");
    target.mLlControl = finder.castView(view, R.id.ll_control, "field 'mLlControl'");
    // Example: a tap on the ll_control view reaches onViewClicked with p0.getId() equal to
    // R.id.ll_control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wash, "field 'mLlWash' and method 'onViewClicked'");
    target.mLlWash = finder.castView(view, R.id.ll_wash, "field 'mLlWash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exercise, "field 'mLlExercise' and method 'onViewClicked'");
    target.mLlExercise = finder.castView(view, R.id.ll_exercise, "field 'mLlExercise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cold, "field 'mLlCold' and method 'onViewClicked'");
    target.mLlCold = finder.castView(view, R.id.ll_cold, "field 'mLlCold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_up, "field 'mLlMakeUp' and method 'onViewClicked'");
    target.mLlMakeUp = finder.castView(view, R.id.ll_make_up, "field 'mLlMakeUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until tv_set_birthday, views are assigned without listeners.
    view = finder.findRequiredView(source, R.id.tv_today_fortune, "field 'mTvTodayFortune'");
    target.mTvTodayFortune = finder.castView(view, R.id.tv_today_fortune, "field 'mTvTodayFortune'");
    view = finder.findRequiredView(source, R.id.tv_week_fortune, "field 'mTvWeekFortune'");
    target.mTvWeekFortune = finder.castView(view, R.id.tv_week_fortune, "field 'mTvWeekFortune'");
    view = finder.findRequiredView(source, R.id.ll_bottom_line, "field 'mLlBottomLine'");
    target.mLlBottomLine = finder.castView(view, R.id.ll_bottom_line, "field 'mLlBottomLine'");
    view = finder.findRequiredView(source, R.id.tv_wash, "field 'mTvWash'");
    target.mTvWash = finder.castView(view, R.id.tv_wash, "field 'mTvWash'");
    view = finder.findRequiredView(source, R.id.tv_exercise, "field 'mTvExercise'");
    target.mTvExercise = finder.castView(view, R.id.tv_exercise, "field 'mTvExercise'");
    view = finder.findRequiredView(source, R.id.tv_cold, "field 'mTvCold'");
    target.mTvCold = finder.castView(view, R.id.tv_cold, "field 'mTvCold'");
    view = finder.findRequiredView(source, R.id.tv_make_up, "field 'mTvMakeUp'");
    target.mTvMakeUp = finder.castView(view, R.id.tv_make_up, "field 'mTvMakeUp'");
    view = finder.findRequiredView(source, R.id.ll_sun_upAndDown, "field 'mLlSunUpAndDown'");
    target.mLlSunUpAndDown = finder.castView(view, R.id.ll_sun_upAndDown, "field 'mLlSunUpAndDown'");
    view = finder.findRequiredView(source, R.id.tv_sun_up, "field 'mTvSunUp'");
    target.mTvSunUp = finder.castView(view, R.id.tv_sun_up, "field 'mTvSunUp'");
    view = finder.findRequiredView(source, R.id.tv_sun_down, "field 'mTvSunDown'");
    target.mTvSunDown = finder.castView(view, R.id.tv_sun_down, "field 'mTvSunDown'");
    view = finder.findRequiredView(source, R.id.tv_control, "field 'mTvControl'");
    target.mTvControl = finder.castView(view, R.id.tv_control, "field 'mTvControl'");
    // tv_set_birthday is the eighth and last view given a click listener.
    view = finder.findRequiredView(source, R.id.tv_set_birthday, "field 'mTvSetBirthday' and method 'onViewClicked'");
    target.mTvSetBirthday = finder.castView(view, R.id.tv_set_birthday, "field 'mTvSetBirthday'");
    // Same forwarding as above: the handler receives p0 with id R.id.tv_set_birthday.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_month_fortune, "field 'mLlMonthFortune'");
    target.mLlMonthFortune = finder.castView(view, R.id.ll_month_fortune, "field 'mLlMonthFortune'");
    view = finder.findRequiredView(source, R.id.tv_month_fortune, "field 'mTvMonthFortune'");
    target.mTvMonthFortune = finder.castView(view, R.id.tv_month_fortune, "field 'mTvMonthFortune'");
    view = finder.findRequiredView(source, R.id.ll_year_fortune, "field 'mLlYearFortune'");
    target.mLlYearFortune = finder.castView(view, R.id.ll_year_fortune, "field 'mLlYearFortune'");
    view = finder.findRequiredView(source, R.id.tv_year_fortune, "field 'mTvYearFortune'");
    target.mTvYearFortune = finder.castView(view, R.id.tv_year_fortune, "field 'mTvYearFortune'");
    // mLineYear takes the found view without castView, so its field accepts a View as is and no
    // type check happens.
    view = finder.findRequiredView(source, R.id.line_year, "field 'mLineYear'");
    target.mLineYear = view;
    // tv_weather_icon is a different id from iv_weather_icon above; both are looked up and must
    // both exist.
    view = finder.findRequiredView(source, R.id.tv_weather_icon, "field 'mTvWeatherIcon'");
    target.mTvWeatherIcon = finder.castView(view, R.id.tv_weather_icon, "field 'mTvWeatherIcon'");
    // Last lookup; a failure at any earlier id throws before this point, leaving the later fields
    // unassigned.
    view = finder.findRequiredView(source, R.id.tv_du, "field 'mTvDu'");
    target.mTvDu = finder.castView(view, R.id.tv_du, "field 'mTvDu'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops referencing the
   * views; code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    // Only the field is cleared; the debounced listener set in bind stays attached to the view.
    target.mPersonalCeterBackIv = null;
    target.mTitle = null;
    target.mIvMoney = null;
    target.mTvWeekLunar = null;
    target.mTvSuit = null;
    target.mTvDate = null;
    target.mTvUnsuit = null;
    target.mTvFutureWeather = null;
    target.mIvWeatherIcon = null;
    target.mTvWeatherNow = null;
    target.mTvTemperatureNow = null;
    target.mIvMood = null;
    target.mTvAir = null;
    target.mLlNow = null;
    target.mRecyclerView = null;
    target.mLlControl = null;
    target.mLlWash = null;
    target.mLlExercise = null;
    target.mLlCold = null;
    target.mLlMakeUp = null;
    target.mTvTodayFortune = null;
    target.mTvWeekFortune = null;
    target.mLlBottomLine = null;
    target.mTvWash = null;
    target.mTvExercise = null;
    target.mTvCold = null;
    target.mTvMakeUp = null;
    target.mLlSunUpAndDown = null;
    target.mTvSunUp = null;
    target.mTvSunDown = null;
    target.mTvControl = null;
    target.mTvSetBirthday = null;
    target.mLlMonthFortune = null;
    target.mTvMonthFortune = null;
    target.mLlYearFortune = null;
    target.mTvYearFortune = null;
    // mLineYear is cleared like the cast fields even though bind assigned it without a cast.
    target.mLineYear = null;
    target.mTvWeatherIcon = null;
    target.mTvDu = null;
  }
}
