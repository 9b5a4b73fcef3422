/*
 * Maps an integer mode to one of eighteen argument configurators, each applied to the
 * NavArgumentBuilder given at invoke time. By name, modes 0–7 and 9 configure required string
 * arguments, and 14 a false string default. Modes 8, 10–13, 15, 16 and the default branch
 * configure string arguments with empty defaults.
 */
package com.beltanex.jeyvisionpro.ui;

import androidx.navigation.NavArgumentBuilder;

import kotlin.jvm.functions.Function1;

public final class NavArgumentsBuilder implements Function1 {
  public final int mode;

  /**
   * The mode is fixed at construction and never changed, so an instance always applies the same
   * configurator.
   */
  public NavArgumentsBuilder(int mode) {
    this.mode = mode;
  }

  /**
   * Configurator suffixes do not follow mode order: mode 0 calls configureRequiredStringArgument8
   * and mode 9 calls configureRequiredStringArgument1. Renumbering a case therefore needs the
   * mapping checked case by case.
   */
  @Override public final Object invoke(Object o) {
    switch (this.mode) {
      case 0: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument8((NavArgumentBuilder) o);
      }
      case 1: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument9((NavArgumentBuilder) o);
      }
      case 2: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument4((NavArgumentBuilder) o);
      }
      case 3: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument3((NavArgumentBuilder) o);
      }
      case 4: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument5((NavArgumentBuilder) o);
      }
      case 5: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument2((NavArgumentBuilder) o);
      }
      case 6: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument7((NavArgumentBuilder) o);
      }
      case 7: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument6((NavArgumentBuilder) o);
      }
      case 8: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault7((NavArgumentBuilder) o);
      }
      case 9: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureRequiredStringArgument1((NavArgumentBuilder) o);
      }
      case 10: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault3((NavArgumentBuilder) o);
      }
      case 11: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault1((NavArgumentBuilder) o);
      }
      case 12: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault8((NavArgumentBuilder) o);
      }
      case 13: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault2((NavArgumentBuilder) o);
      }
      case 14: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureFalseStringDefaultArgument((NavArgumentBuilder) o);
      }
      case 15: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault5((NavArgumentBuilder) o);
      }
      case 16: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault4((NavArgumentBuilder) o);
      }
      // Mode 17 and any value outside 0–16, including negatives, reach
      // configureStringArgWithEmptyDefault6.
      default: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.configureStringArgWithEmptyDefault6((NavArgumentBuilder) o);
      }
    }
  }
}
