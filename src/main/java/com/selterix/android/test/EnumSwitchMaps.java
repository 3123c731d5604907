/*
 * Holds lookup tables that map each enum constant's ordinal to a small case number, so a switch
 * over DockSide, RunStatus, EditMode or the ViewItemInfo TimeType, PerformType and ViewType enums
 * can branch on fixed integers. The tables are filled once in the static initializer, and any
 * constant not listed keeps the default 0. Each store sits in its own try, so a constant that is
 * absent at run time throws NoSuchFieldError and skips only that one entry.
 */
package com.selterix.android.test;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.baselib.utils.RunStatus;

class EnumSwitchMaps {
    /**
     * Sized from DockSide.values() at its declaration, unlike the other tables, which are created
     * inside the static block just before being filled.
     */
    static final int[] $SwitchMap$com$selterix$android$test$DockSide = new int[DockSide.values().length];
    /**
     * Indexed by RunStatus ordinals, not by any ScriptState type, and null until the static block
     * assigns it.
     */
    static final int[] $SwitchMap$com$selterix$baselib$utils$ScriptState;
    static final int[] $SwitchMap$com$selterix$android$test$EditMode;
    static final int[] $SwitchMap$com$selterix$android$bean$ViewItemInfo$TimeType;
    static final int[] $SwitchMap$com$selterix$android$bean$ViewItemInfo$PerformType;
    static final int[] $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType;

    static {
      try {
          // Case numbers follow listing order, so right maps to 1 and left to 2 whatever their
          // ordinals are.
          $SwitchMap$com$selterix$android$test$DockSide[DockSide.right.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$test$DockSide[DockSide.left.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      // Created here, right before its entries, so its length matches the RunStatus constants
      // present at run time.
      $SwitchMap$com$selterix$baselib$utils$ScriptState = new int[RunStatus.values().length];
      try {
          // Numbers 1 to 6 are given in listing order, END first and RECORDING last, independent
          // of the order of RunStatus ordinals.
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.END.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.REPLY_SUSPEND.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.RUNNING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.SERVICE_ERROR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$baselib$utils$ScriptState[RunStatus.RECORDING.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$selterix$android$test$EditMode = new int[EditMode.values().length];
      try {
          $SwitchMap$com$selterix$android$test$EditMode[EditMode.ADD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$test$EditMode[EditMode.EDIT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$test$EditMode[EditMode.START_APP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // TimeType entries map second to 1, minutes to 2 and millisecond to 3; any constant not
      // named here reads as 0.
      $SwitchMap$com$selterix$android$bean$ViewItemInfo$TimeType = new int[ViewItemInfo.TimeType.values().length];
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$TimeType[ViewItemInfo.TimeType.second.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$TimeType[ViewItemInfo.TimeType.minutes.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$TimeType[ViewItemInfo.TimeType.millisecond.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$selterix$android$bean$ViewItemInfo$PerformType = new int[ViewItemInfo.PerformType.values().length];
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$PerformType[ViewItemInfo.PerformType.perform_once.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$PerformType[ViewItemInfo.PerformType.perform_time.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$PerformType[ViewItemInfo.PerformType.perform_count.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType = new int[ViewItemInfo.ViewType.values().length];
      try {
          // The array is sized to all ViewType values and only the four constants named below get
          // numbers 1 to 4.
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType[ViewItemInfo.ViewType.START_APP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType[ViewItemInfo.ViewType.SLIDE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType[ViewItemInfo.ViewType.CLICK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
          $SwitchMap$com$selterix$android$bean$ViewItemInfo$ViewType[ViewItemInfo.ViewType.LONG_PRESS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
    }
}
